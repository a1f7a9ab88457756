/*
 * Binds an AlertData config, a DismissListener, an analytics object and a highlighted flag onto an
 * alert list item. Each setter sets one dirty bit and requests a rebind. executeBindings takes a
 * snapshot of the bits, clears them, reads the config's colors, texts, icon URL and enabled flag,
 * and hands them to BindingAdapters helpers. Each helper call has its own mask, so a change reruns
 * only the calls whose inputs include the changed variable.
 */
package com.melveria.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melveria.core.BR;
import com.melveria.core.MelveRiaAnalytics;
import com.melveria.core.api.moh.http.remoteconfig.AlertData;

public class ListItemBindingImpl extends ListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // bits: 0x1 config, 0x2 item, 0x4 analytics, 0x8 highlighted, 0x10 invalidate all
    private long dirtyFlags = -1L;

    public ListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped, indexed 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 belongs to every mask below (0x11, 0x15, 0x17, 0x19), so an invalidate
            // reruns every helper call.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AlertData config = this.config;
        DismissListener item = this.item;
        MelveRiaAnalytics analytics = this.analytics;
        java.lang.Boolean highlighted = this.highlighted;

        String configBackgroundColor = null;
        String configTextColor = null;
        String configIconUrl = null;
        String configTitle = null;
        String configSubtitle = null;
        // Mask 0x11 is config or invalidate-all. With a null config, every string stays null and
        // is passed on as null.
        if ((dirtyFlags & 0x11L) != 0) {
            if (config != null) {
                // read config.getTextColor()
                configTextColor = config.getTextColor();
                // read config.getBackgroundColor()
                configBackgroundColor = config.getBackgroundColor();
                // read config.getTitle()
                configTitle = config.getTitle();
                // read config.getIconUrl()
                configIconUrl = config.getIconUrl();
                // read config.getBody()
                configSubtitle = config.getBody();
            }
        }
        Boolean configSubscribed = null;
        // Mask 0x19 adds the highlighted bit, so a highlight change also rereads getEnabled from
        // the config, since the visibility call below takes both.
        if ((dirtyFlags & 0x19L) != 0) {
            if (config != null) {
                // read config.getEnabled()
                configSubscribed = config.getEnabled();
            }
        }

        // read ViewDataBinding.safeUnbox(highlighted)
        boolean highlightedBoolean = false;
        if ((dirtyFlags & 0x19L) != 0) {
            // safeUnbox maps a null highlighted to false.
            highlightedBoolean = ViewDataBinding.safeUnbox(highlighted);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Both text views get the same text color, parsed from the single configTextColor
            // string; the subtitle text comes from getBody.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.root,
                BindingAdapters.toColorDrawable(configBackgroundColor));
            TextViewBindingAdapter.setText(this.titleView, configTitle);
            this.titleView.setTextColor(BindingAdapters.parseColorOrDefault(configTextColor));
            BindingAdapters.setAlertIcon(this.iconView, configIconUrl);
            TextViewBindingAdapter.setText(this.subtitleView, configSubtitle);
            this.subtitleView.setTextColor(BindingAdapters.parseColorOrDefault(configTextColor));
        }
        // Mask 0x15 is config, analytics or invalidate-all. For example, setAnalytics alone (0x4)
        // rebuilds this link listener and, through 0x17, the close listener, but leaves colors and
        // texts alone.
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.setLinkClickListener(this.root, config, analytics);
        }
        // Example: setHighlighted(true) sets only 0x8, which hits 0x19 but not 0x17, so this is
        // the only helper call made in that pass.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setAlertVisibility(this.root, configSubscribed, highlightedBoolean);
        }
        // Mask 0x17 is the only mask containing the item bit 0x2, so a new DismissListener reaches
        // the close button only through this call.
        if ((dirtyFlags & 0x17L) != 0) {
            BindingAdapters.setCloseClickListener(this.actionButton, config, analytics, item);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, and a value of the wrong type fails its cast.
        boolean variableSet = true;
        if (BR.config == variableId) {
            setConfig((AlertData) variable);
        }
        else if (BR.item == variableId) {
            setItem((DismissListener) variable);
        }
        else if (BR.analytics == variableId) {
            setAnalytics((MelveRiaAnalytics) variable);
        }
        else if (BR.highlighted == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index mapping from mapBindings: 0 is the root, 1 the icon, 2 the subtitle, 3 the title
        // and 4 the action button.
        super(bindingComponent, root, 0

            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (ImageButton) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        this.root.setTag(null);
        this.titleView.setTag(null);
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Attaches the binding to the root view, then marks all bits dirty so the first pass runs
        // every helper call.
        invalidateAll();
    }

    @Override
    public void setConfig(AlertData config) {
        // The value is stored before bit 0x1 is set, so the pass that clears that bit reads this
        // value.
        this.config = config;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.config);
        super.requestRebind();
    }

    @Override
    public void setItem(DismissListener item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setAnalytics(MelveRiaAnalytics analytics) {
        this.analytics = analytics;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.analytics);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(java.lang.Boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.highlighted);
        super.requestRebind();
    }

}
