/*
 * Shows a centered, padded "load more" label as a list item and reports taps to its model. The
 * label is built in code rather than inflated, and the whole item, not just the text, takes the
 * click. setViewModel keeps the model only when it is a SelectableItem, and the click listener
 * forwards taps to it through notifyClicked.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.SelectableItem;

/**
 * Item of an appointment list that loads more records when clicked.
 */
public class LoadMoreItemView extends FrameLayout implements AppointmentItemView {
    /**
     * Stays null until a SelectableItem is set; taps are dropped while it is null.
     */
    private SelectableItem viewModel;

    @Keep
    public LoadMoreItemView(Context context) {
        super(context);
        initViews();
    }

    public LoadMoreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadMoreItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    public void setViewModel(AppointmentItemViewModel viewModel) {
        // Other model types are ignored and leave any earlier model in place.
        if (viewModel instanceof SelectableItem) {
            this.viewModel = (SelectableItem) viewModel;
        }
    }

    private void initViews() {
        TextView textView = new TextView(getContext());
        textView.setText(getContext().getString(R.string.wp_generic_load_more_message));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        // getDimension returns pixels as a float, which is rounded to the nearest whole pixel; for
        // example, 15.5 becomes 16.
        int padding = Math.round(getContext().getResources().getDimension(R.dimen.wp_general_padding));
        textView.setPadding(padding, padding, padding, padding);
        this.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // The listener is on this FrameLayout, so a tap anywhere in the item counts.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel == null) {
                    return;
                }
                viewModel.notifyClicked();
            }
        });

        // Without a theme, the text keeps the TextView's default color.
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            textView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }
    }
}
