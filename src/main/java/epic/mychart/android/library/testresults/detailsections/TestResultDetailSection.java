package epic.mychart.android.library.testresults.detailsections;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testresults.interfaces.TestResultListener;
import epic.mychart.android.library.testresults.views.TestResultDetailSectionHeader;

import java.lang.ref.WeakReference;

/**
 * An abstract class that represents a section of a test result detail. A section is shown either as a
 * header with a content view below it, or as the content view alone.
 */
public abstract class TestResultDetailSection<T> {
    /**
     * Held weakly so a section never keeps its listener alive; getListener returns null once the
     * listener has been collected or was never given.
     */
    private WeakReference<TestResultListener> listener;
    private TestResultDetailSectionHeader header;
    /**
     * Package-private so subclasses read it directly; subclasses here dereference it without a
     * null check, so they expect a non-null item.
     */
    T item;
    private View cachedView;

    /**
     * The constructor.
     *
     * @param item The item associated with this section (can be null).
     */
    public TestResultDetailSection(T item) {
        // A section built this way has no listener, so header and action callbacks find null.
        this(item, null);
    }

    public TestResultDetailSection(T item, TestResultListener listener) {
        this.item = item;
        if (listener != null) {
            this.listener = new WeakReference<>(listener);
        }
    }

    protected abstract View createContentView(Context context);

    /**
     * A boolean that indicates whether a header is created and shown above the content view of this section.
     */
    public abstract boolean showsHeader();

    /**
     * Returns a title for the header of this section.
     */
    public abstract String getTitle(Context context);

    /**
     * Returns a boolean that indicate whether the header for this section should be bolded.
     */
    public boolean isHeaderBold() {
        return false;
    }

    /**
     * Compares by identity, so only the exact header built by getOrCreateView matches; before that
     * call the header is null and only a null argument matches.
     */
    public final boolean matchesHeader(TestResultDetailSectionHeader header) {
        return header == this.header;
    }

    public final TestResultListener getListener() {
        return listener == null ? null : listener.get();
    }

    /**
     * Returns a boolean that indicates whether this section can be used in a list of sections.
     */
    public abstract boolean isApplicable();

    public final TestResultDetailSectionHeader getHeader() {
        return header;
    }

    public final View getView() {
        return cachedView;
    }

    /**
     * Builds the view once and caches it, so later calls ignore the given context and return the
     * same view, even after the section's data changes.
     */
    public View getOrCreateView(Context context) {
        if (cachedView != null) {
            return cachedView;
        }

        View contentView = createContentView(context);

        // Without a header the content view is returned bare; header stays null in this case.
        if (!showsHeader()) {
            // Store cached view
            cachedView = contentView;
            return cachedView;
        }

        // Store header
        header = createHeader(context);

        // Create layout container and add header to it.
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The header is added before the content so it sits above it in the vertical container.
        container.addView(header, layoutParams);

        // Add content view to layout container
        container.addView(contentView);


        cachedView = container;
        return cachedView;
    }

    /**
     * Overridable so a subclass can build a styled title; it runs only when showsHeader is true.
     */
    public TestResultDetailSectionHeader createHeader(Context context) {
        TestResultDetailSectionHeader header = new TestResultDetailSectionHeader(context, getListener());
        header.setTitle(getTitle(context), isHeaderBold());
        return header;
    }

    /**
     * Creates LinearLayout with correct dividers and orientation for a section container
     */
    protected final LinearLayout createContainer(Context context) {
        // Set up vertical layout and dividers
        LinearLayout container = new LinearLayout(context);
        // Dividers are drawn only between children, never before the first or after the last.
        Drawable divider = context.getDrawable(R.drawable.wp_list_divider);
        container.setDividerDrawable(divider);
        container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        container.setOrientation(LinearLayout.VERTICAL);
        return container;
    }
}
