/*
 * Declares the binding contract for a doctor details section held in a shimmer frame: public
 * references to the content and areas-of-focus layouts, their title, a view-all button and the
 * ShimmerFrame, plus a nullable DoctorDetailsViewModel. ShimmerDoctorDetailsBindingImpl fills the
 * views and implements setDoctorDetails, which stores the model and schedules a rebind.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.shimmerframe.ShimmerFrame;
import com.melveria.schedule.doctors.details.DoctorDetailsViewModel;

public abstract class ShimmerDoctorDetailsBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout contentLayout;
    /** The areas_of_focus_title_text_view */
    @NonNull
    public final TextView areasOfFocusTitle;
    @NonNull
    public final LinearLayout areasOfFocusLayout;
    @NonNull
    public final Button viewAllButton;
    @NonNull
    public final ShimmerFrame shimmerFrame;
    // variables
    @Nullable
    protected DoctorDetailsViewModel doctorDetails;

    /**
     * Stores the five view references passed by the subclass. There, only the title text is
     * located by id; the others come from binding tags.
     */
    protected ShimmerDoctorDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentLayout
        , TextView areasOfFocusTitle
        , LinearLayout areasOfFocusLayout
        , Button viewAllButton
        , ShimmerFrame shimmerFrame
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.areasOfFocusTitle = areasOfFocusTitle;
        this.areasOfFocusLayout = areasOfFocusLayout;
        this.viewAllButton = viewAllButton;
        this.shimmerFrame = shimmerFrame;
    }
    public abstract void setDoctorDetails(@Nullable DoctorDetailsViewModel doctorDetails);

    public DoctorDetailsViewModel getDoctorDetails() {
        return doctorDetails;
    }
}
