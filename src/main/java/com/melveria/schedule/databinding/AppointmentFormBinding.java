/*
 * Abstract data-binding base for an appointment form layout. It holds final references to the
 * form's views (text inputs, time-of-day choice items, notification switch, loading button and
 * containers) and a MammogramFilterViewModel slot that a concrete subclass fills through
 * setViewModel.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melveria.core.widgets.MultiSelectItem;
import com.melveria.core.widgets.button.MelveRiaLoadingButton;
import com.melveria.schedule.mammogram.MammogramFilterViewModel;

public abstract class AppointmentFormBinding extends ViewDataBinding {

    /**
     * Nothing in this class assigns this field, so it stays null until a subclass stores a model
     * here.
     */
    protected MammogramFilterViewModel viewModel;

    public final MelveRiaLoadingButton submitButton;

    public final FrameLayout loadingContainer;
    public final TextInputEditText nameInput;
    public final TextInputEditText phoneInput;
    public final LinearLayout contentLayout;
    public final MultiSelectItem morningItem;
    public final MultiSelectItem afternoonItem;
    public final MultiSelectItem eveningItem;
    public final MultiSelectItem anyTimeItem;
    public final NestedScrollView scrollView;
    public final SwitchCompat notifySwitch;
    public final TextInputLayout firstInputLayout;
    public final TextInputLayout secondInputLayout;
    public final View divider;

    /**
     * Hands the binding component, root view and observed-field count to ViewDataBinding, then
     * stores each view reference once. Callers must pass the views in parameter order, because
     * several share a type (four MultiSelectItem, two TextInputEditText, two TextInputLayout) and
     * a swap would still compile but bind the wrong view.
     */
    protected AppointmentFormBinding(Object bindingComponent, View root, int localFieldCount,
                                     MelveRiaLoadingButton submitButton,
                                     FrameLayout loadingContainer,
                                     TextInputEditText nameInput,
                                     TextInputEditText phoneInput, LinearLayout contentLayout, MultiSelectItem morningItem, MultiSelectItem afternoonItem, MultiSelectItem eveningItem, MultiSelectItem anyTimeItem, NestedScrollView scrollView, SwitchCompat notifySwitch, TextInputLayout firstInputLayout, TextInputLayout secondInputLayout, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;

        this.loadingContainer = loadingContainer;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.contentLayout = contentLayout;
        this.morningItem = morningItem;
        this.afternoonItem = afternoonItem;
        this.eveningItem = eveningItem;
        this.anyTimeItem = anyTimeItem;
        this.scrollView = scrollView;
        this.notifySwitch = notifySwitch;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.divider = divider;
    }

    /**
     * Returns the field as it stands, which may be null; reading it does not trigger any binding.
     */
    public MammogramFilterViewModel getViewModel() {

        return viewModel;

    }


    /**
     * Each concrete binding decides how a new model is stored and which views it refreshes.
     */
    public abstract void setViewModel(MammogramFilterViewModel viewModel);
}
