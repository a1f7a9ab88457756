/*
 * Declares the binding contract for a doctor's ratings section: public references to its
 * container, ratings list, comments button and three text views, plus a nullable
 * DoctorDetailsViewModel. DoctorRatingsBindingImpl supplies the views and implements
 * setDoctorDetails. That setter stores the model, notifies the doctorDetails property and
 * schedules a rebind, which sets visibility, texts and the button's click handler.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melveria.schedule.doctors.details.DoctorDetailsViewModel;

public abstract class DoctorRatingsBinding2 extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout container;
    /** The ratings_recycler_view */
    @NonNull
    public final RecyclerView ratingsRecyclerView;
    @NonNull
    public final Button commentsButton;
    /** The text_view_ratings_overall */
    @NonNull
    public final TextView overallRatingText;
    @NonNull
    public final TextView ratingValueText;
    /** The text_view_ratings_title */
    @NonNull
    public final TextView ratingsTitleText;
    // variables
    @Nullable
    protected DoctorDetailsViewModel doctorDetails;

    /**
     * Stores the six view references in the order the subclass passes them. In the subclass, the
     * recycler view and the title and overall texts are located by id, and the other three by
     * binding tag.
     */
    protected DoctorRatingsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , RecyclerView ratingsRecyclerView
        , Button commentsButton
        , TextView overallRatingText
        , TextView ratingValueText
        , TextView ratingsTitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ratingsRecyclerView = ratingsRecyclerView;
        this.commentsButton = commentsButton;
        this.overallRatingText = overallRatingText;
        this.ratingValueText = ratingValueText;
        this.ratingsTitleText = ratingsTitleText;
    }
    public abstract void setDoctorDetails(@Nullable DoctorDetailsViewModel doctorDetails);

    public DoctorDetailsViewModel getDoctorDetails() {
        return doctorDetails;
    }
}
