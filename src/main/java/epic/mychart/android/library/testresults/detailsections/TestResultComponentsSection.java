/*
 * Renders a list of test components as one card. Graphable components come first, then the rest,
 * and each group keeps its input order. isGraphable admits a component only when its value, low
 * and high are all numbers, high is above low, and the value lies within a bounded distance
 * outside that range. Each graphable component gets a graph view, and the last one also shows the
 * accessibility disclaimer. The others get a plain view. All views share one vertical container
 * with middle dividers, wrapped in a zero-radius CardView.
 */
package epic.mychart.android.library.testresults.detailsections;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testresults.TestComponent;
import epic.mychart.android.library.testresults.interfaces.TestResultListener;
import epic.mychart.android.library.testresults.views.TestResultDetailItemGraphableComponent;
import epic.mychart.android.library.testresults.views.TestResultDetailItemPlainComponent;

import java.util.ArrayList;

public class TestResultComponentsSection extends TestResultDetailSection<ArrayList<TestComponent>> {

    public TestResultComponentsSection(ArrayList<TestComponent> item, TestResultListener listener) {
        super(item, listener);
    }

    @Override
    protected View createContentView(Context context) {
        // Graphable components come first, followed by the other components,
        // each kept in the order they were returned

        ArrayList<TestComponent> graphableResults = new ArrayList<>();
        ArrayList<TestComponent> nonGraphableResults = new ArrayList<>();

        // One pass partitions the items, and the two lists are rendered one after the other, so
        // the final order is stable within each group.
        for (TestComponent currentComponent : item) {
            if (isGraphable(currentComponent)) {
                graphableResults.add(currentComponent);
            } else {
                nonGraphableResults.add(currentComponent);
            }
        }

        // Create the container for the Components list view
        ViewGroup componentsContainer = createContainer(context);
        // A single LayoutParams instance is reused for every child view: full width, height
        // wrapping content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Add graphable components to list view
        int count = 0;
        for (TestComponent result : graphableResults) {
            count++;
            TestResultDetailItemGraphableComponent currentComponent = new TestResultDetailItemGraphableComponent(context);
            currentComponent.bindComponent(result);
            // count reaches graphableResults.size() only on the last graphable item, so the
            // disclaimer appears once, under the last graph, and not at all when nothing is
            // graphable.
            if(count == graphableResults.size()) {
                currentComponent.showAccessibilityDisclaimer();
            }
            // Add view to list container
            componentsContainer.addView(currentComponent, layoutParams);
        }

        // Add non-graphable components
        for (TestComponent result : nonGraphableResults) {
            TestResultDetailItemPlainComponent currentComponent = new TestResultDetailItemPlainComponent(context);
            currentComponent.bindComponent(result);

            // Add view to list container
            componentsContainer.addView(currentComponent, layoutParams);
        }

        // Radius 0 gives square corners. Compat padding and corner-overlap prevention keep the
        // content inside the card's padding.
        CardView cardView = new CardView(context);
        cardView.setRadius(0);
        cardView.setUseCompatPadding(true);
        cardView.setPreventCornerOverlap(true);
        cardView.addView(componentsContainer, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        return cardView;
    }

    @Override
    public boolean showsHeader() {
        return true;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.wp_testdetail_results_row_title);
    }

    @Override
    public boolean isApplicable() {
        // An empty component list makes the section inapplicable, so no header is shown for it.
        return item.size() > 0;
    }

    private boolean isGraphable(TestComponent testComponent) {
        // A NaN in any of the three values fails the test. So does high equal to low, because the
        // comparison is strict.
        boolean isGraphable = !Double.isNaN(testComponent.getNumericValue()) &&
                !Double.isNaN(testComponent.getNumericHigh()) &&
                !Double.isNaN(testComponent.getNumericLow()) &&
                testComponent.getNumericHigh() > testComponent.getNumericLow();
        if(isGraphable) {
            // A quarter of the range width. For low 10 and high 20 the width is 10 and this is
            // 2.5.
            double midPointFromEnd = 0.25 * (testComponent.getNumericHigh() - testComponent.getNumericLow());
            // Above the range, the limit is four range widths. With low 10 and high 20, a value of
            // 57.5 gives 2.5 + 37.5 = 40 and is still graphed, while 60 gives 42.5 > 40 and is
            // not.
            if (testComponent.getNumericValue() > testComponent.getNumericHigh()) {
                // Values too far outside the range are not graphed
                if(midPointFromEnd + (testComponent.getNumericValue() - testComponent.getNumericHigh()) > 4 * (testComponent.getNumericHigh() - testComponent.getNumericLow())) {
                    isGraphable = false;
                }
            }
            else if(testComponent.getNumericValue() < testComponent.getNumericLow()) {
                // Mirror of the high-side test. With low 10 and high 20, values down to -27.5 are
                // graphed and anything lower is not.
                if(midPointFromEnd + (testComponent.getNumericLow() - testComponent.getNumericValue()) > 4 * (testComponent.getNumericHigh() - testComponent.getNumericLow())) {
                    isGraphable = false;
                }
            }
            else if(2 * midPointFromEnd > 4 * (testComponent.getNumericHigh() - testComponent.getNumericLow())) {
                isGraphable = false;
            }
        }
        return isGraphable;
    }
}
