/*
 * Declares the abstract binding for a banner layout that exposes four views and two nullable
 * variables: a MammTileData remote config and a ScheduleViewModel handler. Subclasses implement
 * both setters. The getters return whatever was last stored in the protected fields, which are
 * null until assigned.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.api.moh.http.remoteconfig.MammTileData;
import com.melveria.schedule.ScheduleViewModel;

public abstract class FadBannerBinding extends ViewDataBinding {

    @NonNull
    public final TextView captionText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    protected MammTileData remoteConfig;
    @Nullable
    protected ScheduleViewModel handler;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView logoImage;
    /**
     * Arguments are positional. titleText and logoImage come before captionText and rootLayout,
     * which differs from the field order.
     */
    protected FadBannerBinding(Object object, View view, int fieldCount, TextView titleText, ImageView logoImage, TextView captionText, ConstraintLayout rootLayout) {
        super(object, view, fieldCount);
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.captionText = captionText;
        this.rootLayout = rootLayout;
    }

    /**
     * Abstract, so the concrete layout decides how a config, possibly null, reaches its views.
     */
    public abstract void setRemoteConfig(@Nullable MammTileData remoteConfig);

    public abstract void setHandler(@Nullable ScheduleViewModel handler);

    public MammTileData getRemoteConfig() {
        return remoteConfig;
    }

    public ScheduleViewModel getHandler() {
        return handler;
    }
}
