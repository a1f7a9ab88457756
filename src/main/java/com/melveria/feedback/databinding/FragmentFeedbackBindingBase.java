/*
 * Abstract binding for the feedback layout. It exposes the form, the input, the submit button and
 * the confirmation views as final fields, and declares setViewModel for
 * FragmentFeedbackBindingImpl to implement.
 */
package com.melveria.feedback.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.button.MelveRiaLoadingButton;
import com.melveria.feedback.FeedbackViewModel;
import com.melveria.feedback.widgets.MelveRiaAppFeedbackInput;

public abstract class FragmentFeedbackBindingBase extends ViewDataBinding {

  /**
   * Protected so that the subclass's click handler can read the current view model when a click
   * arrives.
   */
  protected FeedbackViewModel viewModel;

  public final Button closeButton;

  public final TextView headlineText;

  public final ImageView confirmImage;

  public final TextView messageText;

  public final ConstraintLayout confirmLayout;

  public final ScrollView formScrollView;

  public final MelveRiaAppFeedbackInput feedbackInput;

  public final MelveRiaLoadingButton submitButton;

  /**
   * The subclass passes these views from its mapped bindings array, so each field is set once at
   * construction.
   */
  protected FragmentFeedbackBindingBase(Object bindingComponent, View root, int localFieldCount, Button closeButton, TextView headlineText,
      ImageView confirmImage, TextView messageText, ConstraintLayout confirmLayout, ScrollView formScrollView,
      MelveRiaAppFeedbackInput feedbackInput, MelveRiaLoadingButton submitButton) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.headlineText = headlineText;
    this.confirmImage = confirmImage;
    this.messageText = messageText;
    this.confirmLayout = confirmLayout;
    this.formScrollView = formScrollView;
    this.feedbackInput = feedbackInput;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(FeedbackViewModel viewModel);

}
