/*
 * Declares the abstract base for a doctor details layout binding: it keeps final references to
 * nineteen views (text views, image views, linear layouts and plain views) plus a
 * DoctorDetailsViewModel field. A concrete subclass supplies every view through the protected
 * constructor and implements setViewModel. getViewModel returns whatever a subclass last stored,
 * or null if nothing has been assigned.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melveria.schedule.doctors.details.DoctorDetailsViewModel;

public abstract class DoctorDetailsBinding extends ViewDataBinding {

    @NonNull
    public final View container;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View languagesView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final View avatarView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Has no initializer and is written only by subclasses, because setViewModel is abstract here.
     */
    protected DoctorDetailsViewModel viewModel;
    /**
     * Arguments are matched by position only. This order puts contentLayout before iconOne and
     * iconTwo, unlike the field declarations. The four LinearLayout parameters share one type, so
     * passing them in the wrong order still compiles but wires the wrong views. fieldCount goes to
     * ViewDataBinding as the number of observable slots the subclass will use.
     */
    protected DoctorDetailsBinding(Object object, View view, int fieldCount, View container, TextView nameText, View languagesView, TextView subtitleText, View dividerOne, TextView ratingText, View avatarView, TextView titleText, TextView detailText, View dividerTwo, TextView infoText, View dividerThree, TextView footerText, LinearLayout headerLayout, LinearLayout bodyLayout, LinearLayout footerLayout, LinearLayout contentLayout, ImageView iconOne, ImageView iconTwo) {
        super(object, view, fieldCount);
        this.container = container;
        this.nameText = nameText;
        this.languagesView = languagesView;
        this.subtitleText = subtitleText;
        this.dividerOne = dividerOne;
        this.ratingText = ratingText;
        this.avatarView = avatarView;
        this.titleText = titleText;
        this.detailText = detailText;
        this.dividerTwo = dividerTwo;
        this.infoText = infoText;
        this.dividerThree = dividerThree;
        this.footerText = footerText;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
    }

    /**
     * Abstract, so each concrete layout decides how the model, which may be null, reaches its
     * views.
     */
    public abstract void setViewModel(@Nullable DoctorDetailsViewModel viewModel);

    public DoctorDetailsViewModel getViewModel() {
        return viewModel;
    }
}
