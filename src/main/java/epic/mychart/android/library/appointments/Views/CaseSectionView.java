package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;

import epic.mychart.android.library.appointments.ViewModels.CaseSectionViewModel;
import epic.mychart.android.library.appointments.ViewModels.CaseViewModel;
import epic.mychart.android.library.appointments.ViewModels.SectionViewModel;

import java.util.List;

/**
 * Class for a view that groups together a list of CaseView items.
 */
public class CaseSectionView extends LinearLayout implements AppointmentDetailView
{
    /**
     * Create a CaseSectionView
     * @param context Activity Context
     * @param attrs AttributeSet containing details about how to lay out the view
     * @param defStyleAttr Allows for the default style attributes to be overridden
     */
    public CaseSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Create a CaseSectionView
     * @param context Activity Context
     * @param attrs AttributeSet containing details about how to lay out the view
     */
    public CaseSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    /**
     * Create a CaseSectionView
     * @param context Activity Context
     */
    @Keep
    public CaseSectionView(Context context) {
        super(context);
        initLayout();
    }

    /**
     * Sets full width and wrapped height; when the view already has layout params they are edited
     * in place instead of replaced.
     */
    private void initLayout() {
        //Set the layout to be full width and wrap-content height
        ViewGroup.LayoutParams vp = getLayoutParams();
        if (vp == null) {
            setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            vp.width = LayoutParams.MATCH_PARENT;
            vp.height = LayoutParams.WRAP_CONTENT;
        }

        setOrientation(VERTICAL);
    }

    @Override
    public void setViewModel(SectionViewModel viewModel) {
        // Models of other types are ignored and the current children stay.
        if (!(viewModel instanceof CaseSectionViewModel)) { return; }
        final CaseSectionViewModel tempViewModel = (CaseSectionViewModel)viewModel;

        // Removes earlier bindings so a reused section tracks only the new model's cases.
        PEBindingManager.removeBindingsFromObserver(this);
        tempViewModel.casesObservable.bindAndFire(this, new IPEChangeEventListener<CaseSectionView, List<CaseViewModel>>() {
            @Override
            public void onChange(CaseSectionView sender, List<CaseViewModel> oldValue, List<CaseViewModel> newValue) {
                // Children are cleared first on each change, so a null or empty list leaves the
                // section empty.
                removeAllViews();
                if (newValue == null || newValue.size() == 0) { return; }
                //Populate the view from the new list of cases
                for (CaseViewModel caseVM : newValue) {
                    // A new CaseView is built for every case on each change; earlier children are
                    // not reused.
                    CaseView caseView = new CaseView(getContext());
                    caseView.setViewModel(caseVM);
                    addView(caseView);
                }
            }
        });
    }
}
