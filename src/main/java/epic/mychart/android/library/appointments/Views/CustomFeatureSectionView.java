/*
 * Shows a vertical stack of custom feature detail rows built from a section view model's child
 * list, with a thin separator between neighbouring rows. Both setViewModel overloads accept only a
 * CustomFeatureSectionViewModel and pass it to setViewModelCore, which binds the view to the
 * model's childViewModels list. Each time that listener runs, it discards every child and rebuilds
 * the whole stack from the new list, so no row views carry over between updates.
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
import epic.mychart.android.library.appointments.ViewModels.CustomFeatureSectionViewModel;
import epic.mychart.android.library.appointments.ViewModels.CustomFeatureViewModel;
import epic.mychart.android.library.appointments.ViewModels.GetReadyItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.WhileYouWaitItemViewModel;

import java.util.ArrayList;

public class CustomFeatureSectionView extends LinearLayout implements DetailBindableView, IWhileYouWaitItemView
{
    @Keep
    public CustomFeatureSectionView(Context context)
    {
        super (context);
        initLayout();
    }

    public CustomFeatureSectionView(Context context, AttributeSet attrs)
    {
        super (context, attrs);
        initLayout();
    }

    public CustomFeatureSectionView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super (context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Bindings observed by this view are removed before binding again, so a re-bound section does
     * not also follow the list of a model it showed earlier. A model that fails the type check in
     * either caller never reaches this method, so earlier bindings stay in force.
     */
    private void setViewModelCore(final CustomFeatureSectionViewModel viewModel)
    {
        PEBindingManager.removeBindingsFromObserver(this);
        viewModel.childViewModels
                 .bindAndFire(this,
                              new IPEChangeEventListener<CustomFeatureSectionView, ArrayList<CustomFeatureViewModel>>()
                              {
                                  @Override
                                  public void onChange(
                                          CustomFeatureSectionView sender,
                                          ArrayList<CustomFeatureViewModel> oldValue,
                                          ArrayList<CustomFeatureViewModel> newValue
                                  )
                                  {
                                      // Children are removed before the empty check, so a null or
                                      // empty list leaves the section with no views at all.
                                      sender.removeAllViews();

                                      if (newValue == null || newValue.size() == 0)
                                      {
                                          return;
                                      }

                                      // needsDivider is false only for the first row, so
                                      // separators go between rows and never before the first or
                                      // after the last. Three child models yield five children:
                                      // row, separator, row, separator, row.
                                      boolean needsDivider = false;
                                      for (CustomFeatureViewModel childViewModel : newValue)
                                      {
                                          if (needsDivider)
                                          {
                                              View separator = View.inflate(sender.getContext(), R.layout.wp_thin_separator, null);
                                              // The separator spans the full width, and its height
                                              // is a dimension resource in pixels, rounded to the
                                              // nearest whole pixel.
                                              sender.addView(separator, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(sender.getContext().getResources().getDimension(R.dimen.wp_separator_height))));
                                          }

                                          CustomFeatureDetailView childView = new CustomFeatureDetailView(getContext());
                                          childView.setViewModel(childViewModel);
                                          sender.addView(childView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                          needsDivider = true;
                                      }
                                  }
                              }
                 );
    }

    @Override
    public void setViewModel(GetReadyItemViewModel viewModel)
    {
        if (!(viewModel instanceof CustomFeatureSectionViewModel))
        {
            return;
        }

        setViewModelCore((CustomFeatureSectionViewModel)viewModel);
    }

    @Override
    public void setViewModel(WhileYouWaitItemViewModel viewModel)
    {
        if (!(viewModel instanceof CustomFeatureSectionViewModel))
        {
            return;
        }

        setViewModelCore((CustomFeatureSectionViewModel)viewModel);
    }

    /**
     * Rows and separators stack top to bottom because of this orientation, which every constructor
     * sets.
     */
    private void initLayout()
    {
        this.setOrientation(LinearLayout.VERTICAL);
    }
}
