/*
 * Binds a MammTileData remote config to a banner's title, caption, text color and background
 * color, and sends clicks on the banner to ScheduleViewModel.openMammogram. The two setters each
 * OR a flag and schedule a rebind. executeBindings redraws from the config only when bit 0x1 or
 * the catch-all bit 0x4 is set. The click listener is created once in the constructor and attached
 * only on a catch-all pass. It reads the handler and the config at click time, so changing either
 * one needs no new listener.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.api.moh.http.remoteconfig.MammTileData;
import com.melveria.core.databinding.BindingAdapters;
import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.ScheduleViewModel;
import com.melveria.schedule.generated.callback.CallbackClickListener;
import com.melveria.schedule.R;

public class MammogramBannerBinding extends FadBannerBinding implements CallbackClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // mamm_logo fills slot 3, which the constructor passes to the base class as the ImageView.
        viewsWithIds.put(R.id.mamm_logo, 3);
    }

    public MammogramBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indices 0 to 3: root, title, caption and logo.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    /**
     * 0x4 is the catch-all bit; it is part of the 0x5 mask and is the only bit that attaches the
     * click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Nothing is observed here (the base class gets 0 local fields), so no field change ever needs
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Bit 0x1 is in the 0x5 mask, so the next pass re-reads title, body and both colors from the
     * new config.
     */
    @Override
    public void setRemoteConfig(@Nullable MammTileData RemoteConfig) {
        this.remoteConfig = RemoteConfig;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ScheduleBR.remoteConfig);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings checks bit 0x2, so this only schedules a pass. The new handler
     * takes effect through handleClick, which reads the field on each click.
     */
    @Override
    public void setHandler(@Nullable ScheduleViewModel Handler) {
        this.handler = Handler;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ScheduleBR.handler);
        super.requestRebind();
    }

    /**
     * Fields are copied to locals once. With a null handler the click does nothing. A null config
     * is passed on to openMammogram as it is.
     */
    @Override
    public final void handleClick(int callbackArg, android.view.View callbackArg_0) {

        // localize variables for thread safety
        MammTileData remoteConfig = this.remoteConfig;
        boolean handlerJavaLangObjectNull = false;
        ScheduleViewModel handler = this.handler;


        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.openMammogram(remoteConfig);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String remoteConfigTextColor = null;
        java.lang.String remoteConfigBackgroundColor = null;
        com.melveria.core.api.moh.http.remoteconfig.MammTileData remoteConfig = this.remoteConfig;
        java.lang.String remoteConfigBody = null;
        java.lang.String remoteConfigTitle = null;

        // 0x5 is the remoteConfig bit plus the catch-all bit. A null config leaves all four
        // strings null, and those nulls are then written to the views.
        if ((dirtyFlags & 0x5L) != 0) {



                if (remoteConfig != null) {
                    remoteConfigTextColor = remoteConfig.getTextColor();
                    remoteConfigBackgroundColor = remoteConfig.getBackgroundColor();
                    remoteConfigTitle = remoteConfig.getTitle();
                    remoteConfigBody = remoteConfig.getBody();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, remoteConfigBody);
            // The same text color string is parsed for both the caption and the title.
            this.captionText.setTextColor(BindingAdapters.parseColorOrDefault(remoteConfigTextColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, remoteConfigTitle);
            this.titleText.setTextColor(BindingAdapters.parseColorOrDefault(remoteConfigTextColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, BindingAdapters.toColorDrawable(remoteConfigBackgroundColor));
        }
        // Only a catch-all pass attaches the listener; since a listener never changes, other
        // passes skip it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
        }
    }
    /**
     * A single CallbackClickListener with id 1 serves for the lifetime of the binding and calls
     * back into handleClick.
     */
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x4.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): remoteConfig
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private MammogramBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot order: 2 caption, 3 logo, 1 title, 0 root layout.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.captionText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new CallbackClickListener(this, 1);
        // Runs after mCallback1 is assigned, so the first pass attaches a non-null listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts only the remoteConfig and handler ids; any other id returns false.
        if (com.melveria.schedule.ScheduleBR.remoteConfig == variableId) {
            setRemoteConfig((MammTileData) variable);
        }         else if (com.melveria.schedule.ScheduleBR.handler == variableId) {
            setHandler((ScheduleViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
