/*
 * Shows the current What's New step of an OnBoardingViewModel. The step's LiveData value is handed
 * to WhatsNewBindings to fill the button layout and the title text, and a launch button forwards
 * clicks to the model. executeBindings registers the step LiveData in slot 0, so a new value comes
 * back through onFieldChange, sets bit 1 and causes another pass. The click listener is one reused
 * OnboardingClickListener pointed at the current model, and it is set on the button only when bit
 * 4 or bit 2 is present.
 */
package com.melveria.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melveria.mobile.onboarding.OnBoardingViewModel;
import com.melveria.mobile.onboarding.WhatsNewBindings;
import com.melveria.mobile.onboarding.WhatsNewData;

public class OnboardingBindingImpl extends OnboardingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final Button actionButton;
    /**
     * Created on first need and kept, so later passes repoint the same object instead of
     * allocating a new one.
     */
    private OnboardingClickListener clickListener;
    /**
     * Bit 1 marks a step value change and bit 4 a full refresh; mask 6 selects the listener work
     * and mask 7 adds the step bit.
     */
    private long dirtyFlags;

    private final LinearLayout rootLayout2;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.melveria.mychart.R.id.content_whats_new, 4);
        sparseIntArray.put(com.melveria.mychart.R.id.image_view_onboarding, 5);
        sparseIntArray.put(com.melveria.mychart.R.id.text_view_whats_new_subtitle, 6);
        sparseIntArray.put(com.melveria.mychart.R.id.button_container_whats_new, 7);
    }

    public OnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModelStep(MutableLiveData<WhatsNewData> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so every call returns false.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelStep((MutableLiveData) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        OnboardingClickListener onboardingClickListener;
        WhatsNewData whatsNewData;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OnBoardingViewModel onBoardingViewModel = this.viewModel;
        long dataFlags = 7 & flags;
        if (dataFlags != 0) {
            // For example, a step change alone gives flags 1, so 1 & 6 is 0 and the button's
            // listener is left as it is; after invalidateAll flags is 4, and the listener is
            // rebuilt and set.
            if ((flags & 6) != 0 && onBoardingViewModel != null) {
                OnboardingClickListener listener = this.clickListener;
                if (listener == null) {
                    listener = new OnboardingClickListener();
                    this.clickListener = listener;
                }
                // withViewModel returns the listener itself here, since the model was just checked
                // for null.
                onboardingClickListener = listener.withViewModel(onBoardingViewModel);
            } else {
                onboardingClickListener = null;
            }
            LiveData<WhatsNewData> stepObservable = onBoardingViewModel != null ? onBoardingViewModel.getWhatsNewData() : null;
            // Registers slot 0; a null model passes null.
            updateLiveDataRegistration(0, stepObservable);
            WhatsNewData value = stepObservable != null ? stepObservable.getValue() : null;
            whatsNewData = value;
        } else {
            onboardingClickListener = null;
            whatsNewData = null;
        }
        if (dataFlags != 0) {
            // Both helpers receive a null whatsNewData when there is no model or no value yet.
            WhatsNewBindings.populateWhatsNew(this.buttonLayout, whatsNewData);
            WhatsNewBindings.bindWhatsNewText(this.titleText, whatsNewData);
        }
        if ((flags & 6) != 0) {
            // A null listener clears any click handling on the button.
            this.actionButton.setOnClickListener(onboardingClickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    private OnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // Index 7 becomes rootLayout and index 0 is held separately as rootLayout2; the 1 passed
        // to super is the single LiveData slot.
        super(bindingComponent, view, 1, (FrameLayout) boundViews[7], (ConstraintLayout) boundViews[4], (ImageView) boundViews[5], (LinearLayout) boundViews[2], (TextView) boundViews[1], (TextView) boundViews[6]);
        this.dirtyFlags = -1L;
        this.buttonLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) boundViews[0];
        this.rootLayout2 = linearLayout;
        linearLayout.setTag(null);
        Button button = (Button) boundViews[3];
        this.actionButton = button;
        button.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Reusable click listener that forwards clicks to whichever model withViewModel last received.
     */
    public static class OnboardingClickListener implements View.OnClickListener {
        private OnBoardingViewModel viewModel;

        public OnboardingClickListener withViewModel(OnBoardingViewModel onBoardingViewModel) {
            this.viewModel = onBoardingViewModel;
            // Stores the model even when it is null but returns null in that case, letting the
            // caller pass the result straight to setOnClickListener.
            return onBoardingViewModel == null ? null : this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // Passes the clicked view on to onLaunchClicked.
            this.viewModel.onLaunchClicked(view);
        }
    }
}
