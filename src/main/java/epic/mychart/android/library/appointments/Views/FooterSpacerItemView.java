/*
 * Provides an empty frame whose height follows the count value of a bound CountViewModel, acting
 * as a spacer in an appointment list. Any other item view model is ignored.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;

import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.CountViewModel;

public class FooterSpacerItemView extends FrameLayout implements AppointmentItemView
{
    @Keep
    public FooterSpacerItemView(Context context)
    {
        super(context);
        initView();
    }

    public FooterSpacerItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public FooterSpacerItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void setViewModel(AppointmentItemViewModel viewModel)
    {
        if (!(viewModel instanceof CountViewModel)) {
            return;
        }
        CountViewModel countViewModel = (CountViewModel)viewModel;
        countViewModel.count.bindAndFire(this, new IPEChangeEventListener<FooterSpacerItemView, Integer>()
        {
            @Override
            public void onChange(FooterSpacerItemView sender, Integer oldValue, Integer newValue)
            {
                // The bound value is used as the spacer's height.
                Integer value = newValue == null ? 0 : newValue;
                // A view not yet added to a parent may have no layout parameters, so new
                // full-width ones are made. Otherwise only the height is changed and the
                // parameters are reapplied, which makes Android lay the view out again. A null
                // count gives height 0, and a count of 48 gives a height of 48 pixels.
                ViewGroup.LayoutParams params = sender.getLayoutParams();
                if (params == null) {
                    sender.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, value));
                } else {
                    params.height = value;
                    sender.setLayoutParams(params);
                }
            }
        });
    }

    private void initView()
    {
    }
}
