package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.GenericMessageViewModel;

/**
 * View class for viewing appointments detail items that are generic messages. It receives a GenericMessageViewModel,
 * which it reads and then configures this view with the provided message.
 * Generic messages are defined as any detail item that is just a block of text without anything special to render
 */

public class GenericMessageItemView extends FrameLayout implements AppointmentItemView{

    /**
     * Built in code rather than inflated from a layout; set only in initViews, so it is non-null
     * once any constructor returns.
     */
    private TextView messageView;

    /**
     * Kept for reflective creation through the single Context constructor.
     */
    @Keep
    public GenericMessageItemView(Context context)
    {
        super(context);
        initViews();
    }

    @SuppressWarnings("unused")
    public GenericMessageItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    @SuppressWarnings("unused")
    public GenericMessageItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews()
    {
        messageView = new TextView(getContext());
        messageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        messageView.setBackgroundColor(Color.WHITE);
        //noinspection deprecation
        messageView.setTextAppearance(getContext(), R.style.WP_Text_Subhead_Secondary);
        // getDimension returns pixels as a float; rounding gives the whole-pixel padding used on
        // all four sides.
        int margin = Math.round(getContext().getResources().getDimension(R.dimen.wp_general_padding));
        messageView.setPadding(margin, margin,margin,margin);
        addView(messageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setViewModel(AppointmentItemViewModel viewModel) {
        // Any other view model type is ignored and the previous text stays shown.
        if(!(viewModel instanceof GenericMessageViewModel)){
            return;
        }
        GenericMessageViewModel vm = (GenericMessageViewModel)viewModel;
        messageView.setText(vm.getMessageText(getContext()));
    }
}
