/*
 * Holds the single input view of the reason-for-visit top layout and binds an already inflated
 * view to it. Both bind methods pass the view and the layout resource to ViewDataBinding.bind and
 * cast the result to this type. The one-argument form uses the default binding component.
 */
package com.melveria.telehealth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melveria.telehealth.R;

public abstract class UcReasonForVisitTopBinding extends ViewDataBinding {
    @NonNull
    public final com.melveria.core.widgets.input.MelveRiaInput input;

    protected UcReasonForVisitTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.melveria.core.widgets.input.MelveRiaInput input
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
    }
    public static UcReasonForVisitTopBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UcReasonForVisitTopBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        return (UcReasonForVisitTopBinding)bind(component, view, R.layout.view_uc_reason_for_visit_top);
    }
}
