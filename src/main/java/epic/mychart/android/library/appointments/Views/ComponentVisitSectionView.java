/*
 * Shows the visits of an appointment list as stops on a subway-style view, one ComponentVisitView
 * per composite visit. setViewModel accepts only an AppointmentListViewModel2 and binds to its
 * rows property. Every change to the rows rebuilds the whole stop list. initView only sets uniform
 * padding.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentListViewModel2;
import epic.mychart.android.library.appointments.ViewModels.CompositeVisitViewModel;
import epic.mychart.android.library.appointments.ViewModels.SectionViewModel;
import epic.mychart.android.library.shared.Views.SubwayView;

import java.util.ArrayList;
import java.util.List;

public class ComponentVisitSectionView extends SubwayView implements AppointmentDetailView {

    @Keep
    public ComponentVisitSectionView(Context context) {
        super(context);
        initView();
    }

    public ComponentVisitSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ComponentVisitSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The same padding dimension, rounded to whole pixels, is applied to all four sides.
        int paddingSize = Math.round(getContext().getResources().getDimension(R.dimen.wp_general_padding));
        setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
    }

    @Override
    public void setViewModel(SectionViewModel viewModel) {
        // Any other section model is ignored, which leaves the current bindings and stops as they
        // are.
        if (!(viewModel instanceof AppointmentListViewModel2)) {
            return;
        }

        AppointmentListViewModel2 appointmentListViewModel2 = (AppointmentListViewModel2)viewModel;

        // Drops this view's earlier bindings, so a previously bound model's rows can no longer
        // replace the stops.
        PEBindingManager.removeBindingsFromObserver(this);
        appointmentListViewModel2.rows.bindAndFire(this, new IPEChangeEventListener<ComponentVisitSectionView, ArrayList<CompositeVisitViewModel>>() {
            @Override
            public void onChange(ComponentVisitSectionView target, ArrayList<CompositeVisitViewModel> oldValue, ArrayList<CompositeVisitViewModel> newValue) {
                // Every change builds a fresh list of stops. A null row list yields no stops,
                // which clears the view.
                List<View> stops = new ArrayList<>();
                if (newValue != null) {
                    for (CompositeVisitViewModel compositeVisitViewModel : newValue) {
                        ComponentVisitView componentVisitView = new ComponentVisitView(target.getContext());
                        componentVisitView.setViewModel(compositeVisitViewModel);
                        // Each row starts collapsed. With accessibility on, setDetailsExpanded
                        // opens the details at full height instead.
                        componentVisitView.setDetailsExpanded(false);
                        stops.add(componentVisitView);
                    }
                }
                target.setStops(stops);
            }
        });
    }
}
