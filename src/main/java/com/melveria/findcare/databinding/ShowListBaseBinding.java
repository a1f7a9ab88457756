/*
 * Abstract base that exposes the toggle-list TextView, found by its subclass, as a public final
 * field. It holds no view model or bound state.
 */
package com.melveria.findcare.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ShowListBaseBinding extends ViewDataBinding {
    public final TextView toggleListButton;

    protected ShowListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView toggleListButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleListButton = toggleListButton;
    }

}
