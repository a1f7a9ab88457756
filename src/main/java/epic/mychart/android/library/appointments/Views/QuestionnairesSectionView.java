/*
 * A vertical LinearLayout that rebuilds its children from the appointmentItems list of an
 * AppointmentItemsViewModel whenever that list changes. It adds one QuestionnaireDetailView per
 * item, with a thin separator between neighbouring items.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel2;
import epic.mychart.android.library.appointments.ViewModels.AppointmentItemsViewModel;
import epic.mychart.android.library.appointments.ViewModels.GetReadyItemViewModel;

import java.util.ArrayList;

/**
 * View to display a list of QuestionnaireDetailViews
 */
public class QuestionnairesSectionView extends LinearLayout implements DetailBindableView {

    @Keep
    public QuestionnairesSectionView(Context context) {
        super(context);
        initView();
    }
    public QuestionnairesSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QuestionnairesSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void setViewModel(GetReadyItemViewModel getReadyItemViewModel) {
        // Other model types are ignored, and the existing bindings and children stay as they are.
        if (!(getReadyItemViewModel instanceof AppointmentItemsViewModel)) {
            return;
        }
        final AppointmentItemsViewModel appointmentItemsViewModel = (AppointmentItemsViewModel)getReadyItemViewModel;

        PEBindingManager.removeBindingsFromObserver(this);
        appointmentItemsViewModel.appointmentItems.bindAndFire(this, new IPEChangeEventListener<QuestionnairesSectionView, ArrayList<AppointmentItemViewModel2>>() {
            @Override
            public void onChange(QuestionnairesSectionView sender, ArrayList<AppointmentItemViewModel2> oldVal, ArrayList<AppointmentItemViewModel2> newVal) {
                // Children are cleared before anything else, so a null or empty list leaves the
                // section with no children.
                sender.removeAllViews();
                if (newVal == null || newVal.size() == 0) {
                    return;
                }
                // A separator goes before every item except the first. Three items give five
                // children: item, separator, item, separator, item.
                boolean shouldAddSeparator = false;
                for (AppointmentItemViewModel2 viewModel : newVal) {
                    if (shouldAddSeparator) {
                        // The separator spans the full width; its height comes from a dimension
                        // resource rounded to whole pixels.
                        sender.addView(View.inflate(sender.getContext(), R.layout.wp_thin_separator, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(sender.getContext().getResources().getDimension(R.dimen.wp_separator_height))));
                    }
                    shouldAddSeparator = true;

                    // A fresh detail view is built for each item on every change; none are reused.
                    QuestionnaireDetailView questionnaireDetailView = new QuestionnaireDetailView(getContext());
                    questionnaireDetailView.setViewModel(viewModel);
                    sender.addView(questionnaireDetailView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
            }
        });
    }
}
