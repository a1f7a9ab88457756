/*
 * Base binding for the schedule screen: it exposes the screen's views and six included section
 * bindings as final fields. It declares setters for two variables, a MammTileData and a
 * ScheduleViewModel, which the concrete binding overrides. The getters return the protected
 * fields, which stay null until a setter stores a value.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.api.moh.http.remoteconfig.MammTileData;
import com.melveria.schedule.ScheduleViewModel;

public abstract class ScheduleBaseBinding extends ViewDataBinding {
    public final ImageView imageViewSchedule;
    public final ConstraintLayout layoutSchedule;
    public final ProviderItemBinding includedMychart;
    public final CostEstimatorViewBinding includedFad;
    public final MammogramFooterBinding includedUrgentCare;
    public final FadBannerBinding includedMamm;
    public final ItemCardBinding includedMammAlert;
    public final ScheduleSectionBaseBinding includedCostEstimator;
    public final TextView scheduleHeaderTitle;
    public final TextView scheduleHeaderSubtitle;
    public final ScrollView scrollSchedule;

    /**
     * Each included binding is typed only by its base class, so a concrete binding may pass any
     * subclass of that type.
     */
    protected ScheduleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageViewSchedule
        , ConstraintLayout layoutSchedule
        , ProviderItemBinding includedMychart
        , CostEstimatorViewBinding includedFad
        , MammogramFooterBinding includedUrgentCare
        , FadBannerBinding includedMamm
        , ItemCardBinding includedMammAlert
        , ScheduleSectionBaseBinding includedCostEstimator
        , TextView scheduleHeaderTitle
        , TextView scheduleHeaderSubtitle
        , ScrollView scrollSchedule
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewSchedule = imageViewSchedule;
        this.layoutSchedule = layoutSchedule;
        this.includedMychart = includedMychart;
        this.includedFad = includedFad;
        this.includedUrgentCare = includedUrgentCare;
        this.includedMamm = includedMamm;
        this.includedMammAlert = includedMammAlert;
        this.includedCostEstimator = includedCostEstimator;
        this.scheduleHeaderTitle = scheduleHeaderTitle;
        this.scheduleHeaderSubtitle = scheduleHeaderSubtitle;
        this.scrollSchedule = scrollSchedule;
    }

    /**
     * The getters below read the protected fields, so an implementation has to store the value
     * there for them to reflect it.
     */
    public abstract void setRemoteConfig(MammTileData RemoteConfig);
    public abstract void setScheduleViewModel(ScheduleViewModel ScheduleViewModel);

    protected MammTileData mRemoteConfig;
    protected ScheduleViewModel mScheduleViewModel;


    public MammTileData getRemoteConfig() {
        return mRemoteConfig;
    }

    public ScheduleViewModel getScheduleViewModel() {
        return mScheduleViewModel;
    }
}
