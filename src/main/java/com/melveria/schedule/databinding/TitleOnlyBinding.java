/*
 * Declares the abstract binding that holds a single TextView reference, titleView, passed through
 * its constructor along with the observable slot count.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleOnlyBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    protected TitleOnlyBinding(Object object, View view, int fieldCount, TextView titleView) {
        super(object, view, fieldCount);
        this.titleView = titleView;
    }
}
