/*
 * Binds the UC main layout to a UCTelehealthViewModel. It watches the model's
 * accordionInstructions and needsMyChartSignIn LiveData, feeds the instructions to the accordion,
 * shows the secondary button only when sign-in is needed, hands the model's click helper to an
 * included info-section binding, and routes four view clicks to model methods. setViewModel and
 * onFieldChange each OR a bit into dirtyFlags and schedule a pass. executeBindings then recomputes
 * only the outputs whose masks overlap those bits. LiveData changes reach it only once a lifecycle
 * owner is set, and that owner is forwarded to the included binding.
 */
package com.melveria.telehealth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.melveria.core.widgets.AccordionGroup;
import com.melveria.telehealth.BR;
import com.melveria.telehealth.R;
import com.melveria.telehealth.common.CommonViewModel;
import com.melveria.telehealth.generated.callback.ClickCallbacks;
import com.melveria.telehealth.instructions.InstructionItem;
import com.melveria.telehealth.ucvideovisit.AccordionStatusBindingKt;
import com.melveria.telehealth.ucvideovisit.UCTelehealthViewModel;

import java.util.ArrayList;

public class UcMainBindingImpl extends AbstractUcMainBinding implements ClickCallbacks.ClickListener {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Slot 0 is the view holding the include; the included view_mychart_info_section binding is
    // stored at index 6 of the bindings array.
    sIncludes.setIncludes(0, new String[] {"view_mychart_info_section"},
        new int[] {6}, new int[] {R.layout.view_mychart_info_section});
    sViewsWithIds = null;
  }

  // views
  private final LinearLayout rootLayout;
  /**
   * Owns the included info section; it is invalidated, checked and executed together with this
   * binding.
   */
  private final MyChartInfoSectionBinding infoBinding;
  // listeners
  private final View.OnClickListener infoTextClickListener;
  private final View.OnClickListener secondaryButtonClickListener;
  private final View.OnClickListener callButtonClickListener;
  private final View.OnClickListener tertiaryButtonClickListener;

  public UcMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: root 0, buttons 1 to 3, accordion 4, info text 5, included binding 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private UcMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observed slots: 0 for accordionInstructions and 1 for needsMyChartSignIn, matching the
    // cases in onFieldChange.
    super(bindingComponent, root, 2
        , (AccordionGroup) bindings[4]
        , (Button) bindings[3]
        , (Button) bindings[2]
        , (Button) bindings[1]
        , (TextView) bindings[5]
    );
    this.accordion.setTag(null);
    this.callButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.tertiaryButton.setTag(null);
    rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.infoBinding = (MyChartInfoSectionBinding) bindings[6];
    setContainedBinding(this.infoBinding);
    this.infoTextView.setTag(null);
    // set root
    setRootTag(root);
    // The ids passed here select the case in onClick: 1 tertiary, 2 secondary, 3 call, 4 info
    // text.
    infoTextClickListener = new ClickCallbacks(this, 4);
    secondaryButtonClickListener = new ClickCallbacks(this, 2);
    callButtonClickListener = new ClickCallbacks(this, 3);
    tertiaryButtonClickListener = new ClickCallbacks(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 overlaps every mask in executeBindings (0xd, 0xc, 0xe and 0x8), so the next pass
      // rebuilds all outputs, including the click listeners and the call label.
      dirtyFlags = 0x8L;
    }
    // The included binding is reset as well, since its state is not covered by these bits.
    infoBinding.invalidateAll();
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (infoBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        // Slot 0 was registered with accordionInstructions in executeBindings, so the object is
        // that LiveData.
        return onChangeInstructionsLiveData((androidx.lifecycle.MutableLiveData<ArrayList<InstructionItem>>) object, fieldId);
      }
      case 1: {
        return onChangeFlagLiveData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeInstructionsLiveData(androidx.lifecycle.MutableLiveData<ArrayList<InstructionItem>> InstructionsLiveData,
      int fieldId) {
    switch (fieldId) {
      // Only a whole-object change sets 0x1. In the next pass 0x1 overlaps only mask 0xd, so only
      // the accordion is rebound; any other field id is ignored.
      case BR._all: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeFlagLiveData(androidx.lifecycle.MutableLiveData<Boolean> FlagLiveData,
      int fieldId) {
    switch (fieldId) {
      // 0x2 overlaps only mask 0xe, so a sign-in flag change redoes just the secondary button's
      // visibility.
      case BR._all: {
        synchronized (this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding observes its LiveData with the same owner.
    this.infoBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(UCTelehealthViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      // 0x4 overlaps 0xd, 0xc and 0xe, so a new model re-reads all three of its values but leaves
      // the click listeners, set under 0x8, untouched.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View view) {
    // A click while no model is set is dropped.
    boolean hasViewModel = false;
    switch (sourceId) {
      case 1: {
        // localize variables for thread safety
        UCTelehealthViewModel viewModel = UcMainBindingImpl.this.viewModel;
        hasViewModel = (viewModel) != (null);
        if (hasViewModel) {
          viewModel.onPrimaryButtonClicked(tertiaryButton);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        UCTelehealthViewModel viewModel = UcMainBindingImpl.this.viewModel;
        hasViewModel = (viewModel) != (null);
        if (hasViewModel) {
          viewModel.onReasonForVisitClicked(secondaryButton);
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        UCTelehealthViewModel viewModel = UcMainBindingImpl.this.viewModel;
        hasViewModel = (viewModel) != (null);
        if (hasViewModel) {
          // Passes the same telehealth_uc_phone_number string that the call button's label is
          // formatted from.
          viewModel.onCallPhoneClicked(callButton, callButton.getResources().getString(R.string.telehealth_uc_phone_number));
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        UCTelehealthViewModel viewModel = UcMainBindingImpl.this.viewModel;
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
          viewModel.onHelpLinkClicked(infoTextView);
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so changes arriving during this pass set fresh
    // bits for the next one.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CommonViewModel myChartClickHelper = null;
    int secondaryButtonVisibility = 0;
    com.melveria.telehealth.ucvideovisit.UCTelehealthViewModel viewModel = this.viewModel;
    java.lang.Boolean needsMyChartSignInValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> needsMyChartSignIn = null;
    boolean needsSignIn = false;
    java.util.ArrayList<InstructionItem> instructions = null;
    androidx.lifecycle.MutableLiveData<java.util.ArrayList<InstructionItem>> accordionInstructions = null;

    // 0xf covers bits 0 to 3, and the inner masks pick which model values to read. Example: after
    // setViewModel alone the flags are 0x4, and 0x4 & 0xd, 0x4 & 0xc and 0x4 & 0xe are all
    // nonzero, so all three reads run.
    if ((dirtyFlags & 0xfL) != 0) {


      if ((dirtyFlags & 0xdL) != 0) {
        // read viewModel.accordionInstructions
        accordionInstructions = (viewModel != null) ? viewModel.getAccordionInstructions() : null;
        // Re-registers slot 0 with the current LiveData so a new model's LiveData is observed; a
        // null value removes the observer from that slot.
        updateLiveDataRegistration(0, accordionInstructions);


        if (accordionInstructions != null) {
          // read viewModel.accordionInstructions.getValue()
          instructions = accordionInstructions.getValue();
        }
      }
      if ((dirtyFlags & 0xcL) != 0) {


        if (viewModel != null) {
          // read viewModel.getMyChartClickHelper()
          myChartClickHelper = viewModel.getMyChartClickHelper();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {


        if (viewModel != null) {
          // read viewModel.getNeedsMyChartSignIn()
          needsMyChartSignIn = viewModel.getNeedsMyChartSignIn();
        }
        updateLiveDataRegistration(1, needsMyChartSignIn);


        if (needsMyChartSignIn != null) {
          // read viewModel.needsMyChartSignIn.getValue()
          needsMyChartSignInValue = needsMyChartSignIn.getValue();
        }


        // read ViewDataBinding.safeUnbox(viewModel.needsMyChartSignIn.getValue())
        needsSignIn = ViewDataBinding.safeUnbox(needsMyChartSignInValue);
        if ((dirtyFlags & 0xeL) != 0) {
          if (needsSignIn) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
        }


        // read ViewDataBinding.safeUnbox(viewModel.needsMyChartSignIn.getValue()) ? View.VISIBLE : View.GONE
        secondaryButtonVisibility = ((needsSignIn) ? (View.VISIBLE) : (View.GONE));
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // Runs for 0x1, 0x4 and 0x8; instructions may be null here when the model or its value is
      // null.
      AccordionStatusBindingKt.bindAccordionStatuses(this.accordion, instructions);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // Listeners and the formatted call label depend on nothing observable, so they are set only
      // under 0x8, which invalidateAll sets.
      this.callButton.setOnClickListener(callButtonClickListener);
      TextViewBindingAdapter.setText(this.callButton, String.format(this.callButton.getResources().getString(R.string.call_number),this.callButton.getResources().getString(R.string.telehealth_uc_phone_number)));
      this.secondaryButton.setOnClickListener(secondaryButtonClickListener);
      this.tertiaryButton.setOnClickListener(tertiaryButtonClickListener);
      this.infoTextView.setOnClickListener(infoTextClickListener);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      this.secondaryButton.setVisibility(secondaryButtonVisibility);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // A null model passes a null helper to the included binding.
      this.infoBinding.setItem(myChartClickHelper);
    }
    // Runs the included binding's pending pass now, so both update in the same pass.
    ViewDataBinding.executeBindingsOn(infoBinding);
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.accordionInstructions
      flag 1 (0x2L): viewModel.needsMyChartSignIn
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): viewModel.needsMyChartSignIn.getValue() ? View.VISIBLE : View.GONE
      flag 5 (0x20L): viewModel.needsMyChartSignIn.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only viewModel is accepted; a value of another type makes the cast throw ClassCastException,
    // and any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((UCTelehealthViewModel) variable);
      return true;
    }
    return false;
  }
}
