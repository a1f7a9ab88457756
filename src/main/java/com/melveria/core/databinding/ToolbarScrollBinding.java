/*
 * Exposes the views of a scrolling screen with a collapsing toolbar: the coordinator root, the app
 * bar, the collapsing toolbar layout, a MelveRiaScrollView and a pinned toolbar. It has no bound
 * variables.
 */
package com.melveria.core.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melveria.core.widgets.MelveRiaScrollView;

public abstract class ToolbarScrollBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final CoordinatorLayout coordinator;

    protected ToolbarScrollBinding(Object bindingComponent, View root, int localFieldCount,
        AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator,
        MelveRiaScrollView nestedScrollView, Toolbar toolbarPinned) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        // The nestedScrollView and toolbarPinned parameters are stored as scrollView and toolbar,
        // final fields declared below the constructor.
        this.scrollView = nestedScrollView;
        this.toolbar = toolbarPinned;
    }

    public final MelveRiaScrollView scrollView;

    public final Toolbar toolbar;

}
