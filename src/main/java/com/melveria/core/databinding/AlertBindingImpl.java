/*
 * Binds an alert flag, a title and a subtitle to four views. Each setter stores its value, sets
 * one bit in dirtyFlags under the object lock and requests a rebind. executeBindings later takes a
 * snapshot of the bits, clears them and updates only the views whose inputs changed. The flag
 * picks red or gray colors for the container background, the two texts and the icon tint. A null
 * or empty title or subtitle hides its view with View.GONE.
 */
package com.melveria.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.melveria.core.BR;
import com.melveria.core.R;

public class AlertBindingImpl extends AlertBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // bits: 0x1 alert, 0x2 title, 0x4 subtitle, 0x8 invalidate all
    private long dirtyFlags = -1L;

    public AlertBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects four views into an array indexed 0 to 3, which the private
        // constructor casts in a fixed order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x8 bit is assigned rather than OR-ed in, but it is part of every mask used
            // below (0x9, 0xa, 0xc), so the next pass refreshes all views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and the clear happen together under the lock, so a setter that runs
            // during the rebind sets its bit for a later pass instead of having it wiped here.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean alert = mAlert;
        String subtitle = this.subtitle;
        String title = this.title;

        int androidColorTransparent = 0;
        int androidColorTransparent1 = 0;
        int androidColorTransparent2 = 0;
        int androidColorTransparent3 = 0;
        // Mask 0x9 is the alert bit plus invalidate-all. safeUnbox turns a null alert into false,
        // so a missing flag gives the gray palette.
        if ((dirtyFlags & 0x9L) != 0) {
            // read ViewDataBinding.safeUnbox(alert)
            boolean alertBoolean = ViewDataBinding.safeUnbox(alert);
            if ((dirtyFlags & 0x9L) != 0) {
                if (alertBoolean) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
            }
            // Each value is a color resource id chosen by the flag. For example, alert true gives
            // alert_background_red for the container and oh_red for all three foreground colors.
            // False gives alert_background_gray, oh_med_gray_text for the title and
            // oh_dark_gray_text for the subtitle and icon.
            androidColorTransparent = alertBoolean ? R.color.alert_background_red : R.color.alert_background_gray;
            androidColorTransparent1 = alertBoolean ? R.color.oh_red : R.color.oh_dark_gray_text;
            androidColorTransparent2 = alertBoolean ? R.color.oh_red : R.color.oh_med_gray_text;
            androidColorTransparent3 = alertBoolean ? R.color.oh_red : R.color.oh_dark_gray_text;

            // resolve the color resources
            androidColorTransparent = ViewDataBinding.getColorFromResource(this.container, androidColorTransparent);
            // The ids are resolved to color ints through each target view's context, so from here
            // on these variables hold colors, not resource ids.
            androidColorTransparent1 = ViewDataBinding.getColorFromResource(this.subtitleView, androidColorTransparent1);
            androidColorTransparent2 = ViewDataBinding.getColorFromResource(this.titleView, androidColorTransparent2);
            androidColorTransparent3 = ViewDataBinding.getColorFromResource(this.iconView, androidColorTransparent3);
        }

        boolean stringIsNullTitle = false;
        // Mask 0xa is a title change or invalidate-all. Only a non-null title sets bit 0x40, and
        // that bit gates the length check below.
        if ((dirtyFlags & 0xaL) != 0) {
            // read title == null
            stringIsNullTitle = (title) == (null);

            if ((dirtyFlags & 0xaL) != 0) {
                if (stringIsNullTitle) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        boolean stringIsNullSubtitle = false;
        // The subtitle goes through the same steps as the title, using mask 0xc and bit 0x40000 in
        // place of 0x40.
        if ((dirtyFlags & 0xcL) != 0) {
            // read subtitle == null
            stringIsNullSubtitle = (subtitle) == (null);

            if ((dirtyFlags & 0xcL) != 0) {
                if (stringIsNullSubtitle) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        // This reads the 0x40 bit set above, so the length is checked only for a non-null title in
        // this pass. For example, title "" sets 0x40 and has length 0, so it counts as empty. A
        // null title leaves 0x40 clear and is caught by stringIsNullTitle instead.
        boolean stringIsEmptyTitle = (dirtyFlags & 0x40L) != 0
            && (title != null ? title.length() : 0) == 0;
        boolean stringIsEmptySubtitle = (dirtyFlags & 0x40000L) != 0
            && (subtitle != null ? subtitle.length() : 0) == 0;

        boolean stringIsEmptyTitleView = false;
        boolean stringIsEmptySubtitleView = false;
        int titlePresent = 0;
        int subtitlePresent = 0;
        if ((dirtyFlags & 0xaL) != 0) {
            // Null and empty both hide the title: "Warning" gives View.VISIBLE, while null or ""
            // gives View.GONE.
            stringIsEmptyTitleView = stringIsNullTitle ? true : stringIsEmptyTitle;
            if ((dirtyFlags & 0xaL) != 0) {
                if (stringIsEmptyTitleView) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }

            titlePresent = stringIsEmptyTitleView ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            stringIsEmptySubtitleView = stringIsNullSubtitle ? true : stringIsEmptySubtitle;
            if ((dirtyFlags & 0xcL) != 0) {
                if (stringIsEmptySubtitleView) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }

            subtitlePresent = stringIsEmptySubtitleView ? View.GONE : View.VISIBLE;
        }
        // Text and visibility are applied in the same pass, so a cleared title is both emptied and
        // hidden at once.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titlePresent);
        }
        // Colors are applied only when the flag bit or the invalidate-all bit is set; a change to
        // the title alone leaves the colors as they were.
        if ((dirtyFlags & 0x9L) != 0) {
            this.titleView.setTextColor(androidColorTransparent2);
            this.subtitleView.setTextColor(androidColorTransparent1);
            ViewBindingAdapter.setBackground(this.container, Converters
                .convertColorToDrawable(androidColorTransparent));
            // setImageTintList exists only from API 21, so on older builds the icon keeps its
            // untinted image while the other colors still change.
            if (getBuildSdkInt() >= 21) {
                this.iconView.setImageTintList(Converters.convertColorToColorStateList(androidColorTransparent3));
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            this.subtitleView.setVisibility(subtitlePresent);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This returns true from construction until the first executeBindings, because the
            // constructor ends with invalidateAll.
            return this.dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable id to its typed setter. An unknown id returns false and changes
        // nothing, while a value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.alert == variableId) {
            setAlert((java.lang.Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is nothing to
        // react to.
        return false;
    }

    private AlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order from mapBindings is fixed: 3 is the title, 2 the subtitle, 1 the icon
        // and 0 the container.
        super(bindingComponent, root, 0

            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
        );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        this.container.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then marks everything
        // dirty, so the first bind fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAlert(java.lang.Boolean alert) {
        // The value is stored before the bit is set and the rebind is requested, so the pass that
        // clears the bit reads the new value. notifyPropertyChanged reports the change to
        // observers of this binding.
        this.mAlert = alert;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.alert);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

}
