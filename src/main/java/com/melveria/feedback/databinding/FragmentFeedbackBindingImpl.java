/*
 * Binds the feedback layout to a FeedbackViewModel with no observed fields, so the only binding
 * work is attaching one click listener to the submit button. That listener, a ClickCallback built
 * with id 1, calls back into onViewClicked. onViewClicked then passes the click and the feedback
 * input to the view model's onSendFeedback.
 */
package com.melveria.feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.button.MelveRiaLoadingButton;
import com.melveria.feedback.DataBindingIds;
import com.melveria.feedback.FeedbackViewModel;
import com.melveria.feedback.R;
import com.melveria.feedback.generated.callback.ClickCallback;
import com.melveria.feedback.widgets.MelveRiaAppFeedbackInput;

public class FragmentFeedbackBindingImpl extends FragmentFeedbackBindingBase implements ClickCallback.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 2 to 8 are views with ids, while slot 0 (root layout) and slot 1 (submit button) are
   * found through tags that the constructor then clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.feedback_form, 2);
    sViewsWithIds.put(R.id.layout_feedback_input, 3);
    sViewsWithIds.put(R.id.feedback_confirm, 4);
    sViewsWithIds.put(R.id.confirm_image, 5);
    sViewsWithIds.put(R.id.confirm_headline, 6);
    sViewsWithIds.put(R.id.confirm_message, 7);
    sViewsWithIds.put(R.id.button_confirm_close, 8);
  }

  private final LinearLayout rootLayout;

  private final View.OnClickListener onClickListener;

  private long dirtyFlags = -1L;

  public FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 9 is the number of binding slots, indices 0 through 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no LiveData is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0, (Button) bindings[8], (TextView) bindings[6], (ImageView) bindings[5],
        (TextView) bindings[7], (ConstraintLayout) bindings[4], (ScrollView) bindings[2], (MelveRiaAppFeedbackInput) bindings[3],
        (MelveRiaLoadingButton) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    // The listener must exist before invalidateAll, whose rebind lets executeBindings give it to
    // the submit button.
    this.onClickListener = new com.melveria.feedback.generated.callback.ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the only bit executeBindings acts on, so the listener is attached after a full
      // invalidate.
      dirtyFlags = 0x2L;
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
    return false;
  }

  @Override
  public void setViewModel(FeedbackViewModel viewModel) {
    // Sets 0x1, which executeBindings() ignores; the click handler reads the view model field when the click
    // happens.
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(DataBindingIds.VIEW_MODEL);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.submitButton.setOnClickListener(onClickListener);
    }
  }

  @Override
  public final void onViewClicked(int __internalAdaFeedbackBindingId, View view) {
    FeedbackViewModel androidXDatabindingViewDatabindingExpressionValueViewModel = viewModel;
    boolean androidXDatabindingViewDatabindingExpressionValueViewModelNotNull = false;

    androidXDatabindingViewDatabindingExpressionValueViewModelNotNull = (androidXDatabindingViewDatabindingExpressionValueViewModel != null);
    if (androidXDatabindingViewDatabindingExpressionValueViewModelNotNull) {
      androidXDatabindingViewDatabindingExpressionValueViewModel.onSendFeedback(view, feedbackInput);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any variable other than VIEW_MODEL returns false, so the runtime knows this binding does not
    // use it.
    if (DataBindingIds.VIEW_MODEL == variableId) {
      setViewModel((FeedbackViewModel) variable);
      return true;
    }
    return false;
  }
}
