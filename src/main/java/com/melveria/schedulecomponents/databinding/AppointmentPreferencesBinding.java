/*
 * Abstract binding for the confirmation preferences layout. It exposes the email and phone
 * preference items and the state source that the concrete binding binds into them, and its static
 * inflate methods build it from that layout.
 */
package com.melveria.schedulecomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.MultiSelectItem;
import com.melveria.schedulecomponents.R;
import com.melveria.schedulecomponents.appointment.AppointmentStateSource;

public abstract class AppointmentPreferencesBinding extends ViewDataBinding {
    protected AppointmentPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MultiSelectItem emailPreference,
            MultiSelectItem phonePreference) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailPreference = emailPreference;
        this.phonePreference = phonePreference;
    }

    protected AppointmentStateSource preferencesViewModel;
    public final MultiSelectItem emailPreference;
    public final MultiSelectItem phonePreference;

    public AppointmentStateSource getPreferencesViewModel() {

        return preferencesViewModel;

    }


    /**
     * Implemented by the concrete binding class that inflateInternal returns for this layout.
     */
    public abstract void setPreferencesViewModel(AppointmentStateSource preferencesViewModel);

    public static AppointmentPreferencesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppointmentPreferencesBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent and attachToParent false, the caller must add the returned root view to a
        // parent itself.
        return (AppointmentPreferencesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_appointment_confirmation_preferences, null, false, bindingComponent);
    }
}
