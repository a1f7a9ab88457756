package com.melveria.feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melveria.core.MelveRiaAnalytics;
import com.melveria.core.api.moh.http.faq.Category;
import com.melveria.feedback.DataBindingIds;
import com.melveria.feedback.R;
import com.melveria.feedback.faq.FAQViewModel;
import com.melveria.feedback.faq.FAQViewsKt;

import java.util.List;

import kotlin.Unit;

public class FragmentFaqBindingImpl extends FragmentFaqBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the views that have ids their slots in the bindings array, 3 and 4. Slots 0 to 2 (root,
   * progress bar, scroll view) are found through their tags, which the constructor then clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.retry_screen, 3);
    sViewsWithIds.put(R.id.layout_questions, 4);
  }

  private final LinearLayout rootLayout;

  private final ProgressBar loadingIndicator;

  /**
   * Bits are 0x1 count, 0x2 faqs, 0x4 loadingState, 0x8 retryCallback, 0x10 viewModel and 0x20
   * full invalidate. Starting at -1 marks everything dirty until the constructor's invalidateAll
   * narrows it to 0x20.
   */
  private long dirtyFlags = -1L;

  public FragmentFaqBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 is the number of binding slots, matching the indices 0 through 4 used below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentFaqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 local fields, one for each LiveData registered in executeBindings(): count, faqs and loadingState.
    super(bindingComponent, root, 3, (LinearLayout) bindings[4], (NestedScrollView) bindings[2], (View) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.loadingIndicator = (ProgressBar) bindings[1];
    this.loadingIndicator.setTag(null);
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 falls in every mask used in executeBindings(), so every block runs on the next pass.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids are the slots passed to updateLiveDataRegistration in executeBindings: 0
    // count, 1 faqs, 2 loadingState. Any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onCountChanged((MutableLiveData<Integer>) object, fieldId);
      case 1 :
        return onFaqsChanged((MutableLiveData<List<Category>>) object, fieldId);
      case 2 :
        return onLoadingStateChanged((MutableLiveData<FAQViewModel.LoadingState>) object, fieldId);
    }
    return false;
  }

  private boolean onCountChanged(MutableLiveData<Integer> object, int fieldId) {
    // Only a whole-value change (ALL) marks the count dirty, and returning true tells the runtime
    // that a rebind is needed.
    if (fieldId == DataBindingIds.ALL) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onFaqsChanged(MutableLiveData<List<Category>> object, int fieldId) {
    if (fieldId == DataBindingIds.ALL) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onLoadingStateChanged(MutableLiveData<FAQViewModel.LoadingState> object, int fieldId) {
    if (fieldId == DataBindingIds.ALL) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setRetryCallback(kotlin.jvm.functions.Function0<Unit> retryCallback) {
    this.retryCallback = retryCallback;
    // The lock guards dirtyFlags against executeBindings, which reads and clears it under the same
    // monitor.
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(DataBindingIds.RETRY_CALLBACK);
    super.requestRebind();
  }

  @Override
  public void setViewModel(FAQViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(DataBindingIds.VIEW_MODEL);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and zeroed in one locked step, so a change that arrives during this pass
    // sets new bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    kotlin.jvm.functions.Function0<Unit> retryCallback = this.retryCallback;
    LiveData<FAQViewModel.LoadingState> viewModelLoadingState = null;
    FAQViewModel.LoadingState viewModelLoadingStateGetValue = null;
    FAQViewModel viewModel = this.viewModel;
    MelveRiaAnalytics viewModelMelveRiaAnalytics = null;
    List<Category> viewModelFaqsGetValue = null;
    int viewModelCountGetValueInt = 0;
    if ((dirtyFlags & 0x3fL) != 0) {
      LiveData<Integer> viewModelCount = null;
      LiveData<List<Category>> viewModelFaqs = null;
      // 0x33 covers count, faqs, viewModel and full invalidate. Example: if only faqs changed
      // (0x2), this block and populateFaq run, while the loading-state block and both loading
      // helpers are skipped.
      if ((dirtyFlags & 0x33L) != 0) {


        // With a null view model the LiveData references stay null, so the registrations below
        // drop any earlier observers and the values fall back to 0 and null.
        if (viewModel != null) {
          // read viewModel.count
          viewModelCount = viewModel.getScrollOffset();
          // read viewModel.faqs
          viewModelFaqs = viewModel.getFaqList();
          // read viewModel.melveRiaAnalytics
          viewModelMelveRiaAnalytics = viewModel.getAnalytics();
        }

        updateLiveDataRegistration(0, viewModelCount);
        updateLiveDataRegistration(1, viewModelFaqs);


        // read viewModel.count.getValue()
        viewModelCountGetValueInt = ViewDataBinding.safeUnbox(viewModelCount != null ? viewModelCount.getValue() : null);
        // read viewModel.faqs.getValue()
        viewModelFaqsGetValue = viewModelFaqs != null ? viewModelFaqs.getValue() : null;
      }
      // 0x3c covers loadingState, retryCallback, viewModel and full invalidate. A new retry
      // callback alone (0x8) re-reads the loading state here, so setupRetryButton gets a current
      // value.
      if ((dirtyFlags & 0x3cL) != 0) {


        if (viewModel != null) {
          // read viewModel.loadingState
          viewModelLoadingState = viewModel.getLoadingState();
        }

        updateLiveDataRegistration(2, viewModelLoadingState);


        // read viewModel.loadingState.getValue()
        viewModelLoadingStateGetValue = viewModelLoadingState != null ? viewModelLoadingState.getValue() : null;
      }
    }
    // 0x34 leaves out 0x8, so replacing the retry callback does not touch the loading indicator.
    if ((dirtyFlags & 0x34L) != 0) {
      FAQViewsKt.updateLoadingVisibility(this.loadingIndicator, viewModelLoadingStateGetValue);
    }
    if ((dirtyFlags & 0x33L) != 0) {

      FAQViewsKt.populateFaq(this.scrollView, viewModelFaqsGetValue, viewModelCountGetValueInt, viewModelMelveRiaAnalytics);
    }
    if ((dirtyFlags & 0x3cL) != 0) {

      FAQViewsKt.setupRetryButton(this.retryScreen, viewModelLoadingStateGetValue, retryCallback);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (DataBindingIds.RETRY_CALLBACK == variableId) {
      setRetryCallback((kotlin.jvm.functions.Function0<Unit>) variable);
      return true;
    }
    if (DataBindingIds.VIEW_MODEL == variableId) {
      setViewModel((FAQViewModel) variable);
      return true;
    }
    return false;
  }
}
