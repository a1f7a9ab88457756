/*
 * Fills an alert card from the CardData inside an AlertCardItemData: title, body as subtitle,
 * button text as footer, and the icon shown only when showIcon unboxes to true. setConfigItem
 * stores the item, sets dirty bit 1 and requests a rebind. executeBindings then takes the bits
 * under the lock, redraws the texts and icon visibility, and on a full refresh attaches the footer
 * click listener. A footer click reaches onClickAt through ClickListenerCallback, which passes the
 * item's card data to the item's own click function.
 */
package com.melveria.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.api.moh.http.remoteconfig.CardData;
import com.melveria.mobile.home.HomeListItem;
import com.melveria.mychart.generated.callback.ClickListenerCallback;

public class ConfigCardBindingImpl extends ConfigCardBinding implements ClickListenerCallback.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Index 1 of the mapped views; it is used only in the constructor, where its tag is cleared.
     */
    private final LinearLayout rootLayout;

    private final View.OnClickListener callback;
    /**
     * Bit 1 marks a new item and bit 2 a full refresh.
     */
    private long dirtyFlags;

    public ConfigCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-refresh bit, which under mask 3 also redraws
            // the item views.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 27 is accepted; any other id returns false.
        if (27 == variableId) {
            setConfigItem((HomeListItem.AlertCardItemData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // ConfigCardBinding
    public void setConfigItem(HomeListItem.AlertCardItemData alertCardItemData) {
        this.configItem = alertCardItemData;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override // ClickListenerCallback.ClickCallback
    public final void onClickAt(int sourceId, View view) {
        HomeListItem.AlertCardItemData alertCardItemData = this.configItem;
        // Each step checks for null. No item or no click function means the click does nothing,
        // and a present function receives getCardData, which may itself be null.
        boolean callable = alertCardItemData != null;
        if (callable) {
            kotlin.jvm.functions.Function1<CardData, kotlin.Unit> onClick = alertCardItemData.getOnClick();
            if (!(onClick != null)) {
                callable = false;
            }
            if (callable) {
                onClick.invoke(alertCardItemData.getCardData());
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        int visibility;
        String title;
        Boolean showIcon;
        String footer;
        String subtitle;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomeListItem.AlertCardItemData alertCardItemData = this.configItem;
        // Mask 3 means item-or-full. For example, setConfigItem alone gives flags 1, so the texts
        // and icon are redrawn but 1 & 2 skips the listener.
        long itemFlags = flags & 3;
        visibility = 0;
        showIcon = null;
        title = null;
        if (itemFlags != 0) {
            // A missing item and an item without card data both leave every text null and showIcon
            // null.
            CardData cardData = alertCardItemData != null ? alertCardItemData.getCardData() : null;
            if (cardData != null) {
                subtitle = cardData.getBody();
                footer = cardData.getButtonText();
                showIcon = cardData.getShowIcon();
                title = cardData.getTitle();
            } else {
                subtitle = null;
                footer = null;
                title = null;
            }
            // safeUnbox turns a null Boolean into false, so a card without a showIcon value hides
            // the icon.
            boolean iconVisible = ViewDataBinding.safeUnbox(showIcon);
            if (itemFlags != 0) {
                if (iconVisible) {
                    flags |= 8;
                } else {
                    flags |= 4;
                }
            }
            if (!iconVisible) {
                visibility = View.GONE;
            }
        } else {
            subtitle = null;
            footer = null;
        }
        if ((flags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.iconView.setVisibility(visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, footer);
        }
        if ((flags & 2) != 0) {
            // Only the footer text is clickable, and the listener is set once on full refresh.
            this.footerText.setOnClickListener(this.callback);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    private ConfigCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // Mapped indices are 0 card, 1 inner layout, 2 footer, 3 icon, 4 title and 5 subtitle, and
        // these casts must match them.
        super(bindingComponent, view, 0, (CardView) boundViews[0], (TextView) boundViews[4], (TextView) boundViews[5], (ImageView) boundViews[3], (TextView) boundViews[2]);
        this.dirtyFlags = -1L;
        this.card.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.iconView.setTag(null);
        this.footerText.setTag(null);
        LinearLayout linearLayout = (LinearLayout) boundViews[1];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        // One callback is built here and attached in executeBindings; onClickAt ignores its source
        // id 1.
        this.callback = new ClickListenerCallback(this, 1);
        invalidateAll();
    }
}
