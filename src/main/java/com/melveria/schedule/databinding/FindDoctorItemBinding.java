/*
 * Abstract data binding for a doctor layout. It exposes thirteen non-null views: texts, avatar,
 * logo, rating bar and the containers. It also holds two nullable variables, a Doctor and a
 * FindAllDoctorsViewModel. Subclasses implement both setters, and the getters return the protected
 * fields directly.
 */
package com.melveria.schedule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FindDoctorItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView addressText;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    @NonNull
    public final android.widget.TextView distanceText;
    @NonNull
    public final android.widget.TextView firstAvailableText;
    @NonNull
    public final android.widget.LinearLayout leftContainer;
    @NonNull
    public final android.widget.ImageView logoImage;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.LinearLayout rightContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRatingBar ratingBar;
    @NonNull
    public final android.widget.TextView ratingsText;
    @NonNull
    public final android.widget.TextView reviewCountText;
    @NonNull
    public final android.widget.TextView specialtyText;
    /**
     * Null until a subclass's setDoctor assigns it. getDoctor returns whatever was last stored,
     * including null.
     */
    @Nullable
    protected com.melveria.core.model.fad.Doctor mDoctor;
    @Nullable
    protected com.melveria.schedule.doctors.find.FindAllDoctorsViewModel mViewModel;

    /**
     * Parameters come in a different order from the field declarations (address, specialty, name,
     * distance, avatar, rating bar and so on). A subclass must pass views positionally in this
     * order. Swapping two TextViews would still compile but fill the wrong field.
     */
    protected FindDoctorItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView addressText
        , android.widget.TextView specialtyText
        , android.widget.TextView nameText
        , android.widget.TextView distanceText
        , de.hdodenhof.circleimageview.CircleImageView avatarImage
        , androidx.appcompat.widget.AppCompatRatingBar ratingBar
        , android.widget.TextView reviewCountText
        , android.widget.TextView firstAvailableText
        , android.widget.TextView ratingsText
        , android.widget.ImageView logoImage
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.LinearLayout leftContainer
        , android.widget.LinearLayout rightContainer
        ) {
        // localFieldCount is handed on unchanged as the number of observable slots for this
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.addressText = addressText;
        this.avatarImage = avatarImage;
        this.distanceText = distanceText;
        this.firstAvailableText = firstAvailableText;
        this.leftContainer = leftContainer;
        this.logoImage = logoImage;
        this.nameText = nameText;
        this.rightContainer = rightContainer;
        this.rootLayout = rootLayout;
        this.ratingBar = ratingBar;
        this.ratingsText = ratingsText;
        this.reviewCountText = reviewCountText;
        this.specialtyText = specialtyText;
    }
    public abstract void setDoctor(@Nullable com.melveria.core.model.fad.Doctor Doctor);
    public abstract void setViewModel(@Nullable com.melveria.schedule.doctors.find.FindAllDoctorsViewModel ViewModel);

    public com.melveria.core.model.fad.Doctor getDoctor() {
        return mDoctor;
    }

    /**
     * Returns mViewModel as stored, null until setViewModel assigns it.
     */
    public com.melveria.schedule.doctors.find.FindAllDoctorsViewModel getViewModel() {
        return mViewModel;
    }
}
