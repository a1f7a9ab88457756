/*
 * Shows a loading message as a list item by inflating the shared loading layout on a white
 * background. It has no model: setViewModel does nothing, so the view shows the same content
 * whatever item it represents.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel;

/**
 * View representing a loading indicator.
 */
public class LoadingItemView extends FrameLayout implements AppointmentItemView {
    @Keep
    public LoadingItemView(Context context) {
        super(context);
        initViews();
    }

    public LoadingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * The view shows fixed content, so there is nothing to bind.
     */
    @Override
    public void setViewModel(AppointmentItemViewModel viewModel) {

    }

    private void initViews() {
        // Inflated with no parent and then added with MATCH_PARENT width and WRAP_CONTENT height,
        // so the layout root's own size attributes are not used.
        View view = inflate(getContext(), R.layout.wp_loading_dialog, null);
        addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        view.setBackgroundColor(Color.WHITE);
        TextView loadingLabel = view.findViewById(R.id.wp_loading_message);
        // The message is set in code, replacing whatever text the layout gives the label.
        loadingLabel.setText(getContext().getString(R.string.wp_generic_loading_message));
    }
}
