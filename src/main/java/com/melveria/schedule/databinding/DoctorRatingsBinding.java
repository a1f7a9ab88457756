/*
 * Abstract binding base for a doctor ratings layout. It holds the title, subtitle and caption text
 * views and a rating bar, plus a DoctorDetailsViewModel slot that subclasses fill through
 * setDoctorDetails.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedule.doctors.details.DoctorDetailsViewModel;

public abstract class DoctorRatingsBinding extends ViewDataBinding {

    /**
     * Not assigned in this class; it stays null until a subclass stores a model.
     */
    protected DoctorDetailsViewModel doctorDetails;

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView captionView;
    public final AppCompatRatingBar ratingBar;

    /**
     * The three TextViews share a type, so arguments must follow parameter order or the wrong
     * views get bound.
     */
    protected DoctorRatingsBinding (Object object, View view, int fieldCount, TextView titleView,  TextView subtitleView,
                                    TextView captionView, AppCompatRatingBar ratingBar) {
        super(object, view, fieldCount);

        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.ratingBar = ratingBar;
    }

    public abstract void setDoctorDetails (DoctorDetailsViewModel viewModel);
}
