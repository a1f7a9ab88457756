/*
 * Binds one doctor list row to a Doctor and a FindAllDoctorsViewModel, using bit 0x1 for the
 * doctor, 0x2 for the view model and 0x4 for a full refresh. Doctor-only values (name, photo,
 * rating, review count, specialties, online visibility) are rebound when the doctor bit or the
 * full-refresh bit is set. Values that also need the view model's location data (phone text,
 * distance, right container visibility, appointment title) are rebound on any bit. Two click
 * listeners, created once in the constructor, send taps through handleClick, which reads the
 * current doctor and view model and forwards them to onScheduleClicked.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melveria.core.model.fad.Doctor;
import com.melveria.core.model.fad.OverallRating;
import com.melveria.core.util.PresentationUtil;
import com.melveria.schedule.R;
import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.doctors.details.DoctorDetailsBindingAdapters;
import com.melveria.schedule.doctors.find.FindAllDoctorsViewModel;

import java.util.List;

public class FindAllDoctorsItemBinding extends FindDoctorItemBinding implements com.melveria.schedule.generated.callback.CallbackClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 12 to 14 are views found by resource id rather than by binding tag. They are
        // handed to the base class but never bound or re-tagged here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_doctor_image, 12);
        sViewsWithIds.put(R.id.layout_doctor_info, 13);
        sViewsWithIds.put(R.id.image_view_arrow, 14);
    }
    private final LinearLayout mboundView0;
    private final TextView mTitleView;
    private final android.view.View.OnClickListener mDetailsClickListener;
    private final android.view.View.OnClickListener mBookClickListener;

    public FindAllDoctorsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 slots cover indices 0 through 14: tagged views 0 to 11 plus the three views found by
        // id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FindAllDoctorsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot numbers. For example, slot
        // 3 becomes ratingsText and slot 1 becomes avatarImage.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.ratingsText.setTag(null);
        this.addressText.setTag(null);
        this.distanceText.setTag(null);
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.ratingBar.setTag(null);
        this.reviewCountText.setTag(null);
        this.firstAvailableText.setTag(null);
        this.specialtyText.setTag(null);
        this.rightContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 0 and 11 are bound here but not exposed by the base class, so this class keeps
        // them in private fields.
        this.mTitleView = (android.widget.TextView) bindings[11];
        this.mTitleView.setTag(null);
        setRootTag(root);
        // Each listener carries a source id that handleClick switches on: 2 for the listener later
        // attached to firstAvailableText, 1 for the one on the row root.
        mDetailsClickListener = new com.melveria.schedule.generated.callback.CallbackClickListener(this, 2);
        mBookClickListener = new com.melveria.schedule.generated.callback.CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, and it is the only bit that attaches the click listeners in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDoctor(Doctor Doctor) {
        // Bit 0x1 rebinds the doctor-only views through the 0x5 mask, and the location-dependent
        // views through the 0x7 mask.
        this.mDoctor = Doctor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ScheduleBR.doctor);
        super.requestRebind();
    }
    @Override
    public void setViewModel(FindAllDoctorsViewModel ViewModel) {
        // Bit 0x2 alone rebinds only the four location-dependent views, since the doctor-only
        // block tests 0x5.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ScheduleBR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // Both cases read mDoctor and mViewModel at tap time, not at bind time, so a doctor set
        // after the listeners were attached is the one reported. A null view model makes the tap
        // do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // doctor
                Doctor doctor = mDoctor;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                FindAllDoctorsViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onScheduleClicked(callbackArg_0, doctor);
                }
                break;
            }
            // Source id 2 comes from the firstAvailableText listener and takes the same path as id
            // 1.
            case 2: {
                // localize variables for thread safety
                // doctor
                Doctor doctor = mDoctor;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                FindAllDoctorsViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onScheduleClicked(callbackArg_0, doctor);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Doctor doctor = mDoctor;
        java.lang.String doctorFullName = null;
        java.lang.String doctorPhotoUrl = null;
        List<java.lang.String> doctorSpecialty = null;
        int doctorSchedulableVisibility = 0;
        int doctorReviewCount = 0;
        java.lang.String doctorRating = null;
        FindAllDoctorsViewModel viewModel = mViewModel;
        FindAllDoctorsViewModel.LocationBasedData viewModelLocationBasedData = null;

        // Reading happens only when some bit is set. The inner 0x5 test skips the doctor reads
        // when only the view model changed.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // schedulable defaults to false, so booleanVisibility still runs, with false, when
                // the doctor is null.
                boolean doctorSchedulable = false;
                OverallRating doctorOverallRating = null;

                // With a null doctor, every doctor value keeps its default: null strings and list,
                // false for schedulable, 0 reviews.
                if (doctor != null) {
                    // read doctor.schedulable
                    doctorSchedulable = doctor.getCanScheduleOnline();
                    // read doctor.fullName
                    doctorFullName = doctor.getFullName();
                    // read doctor.imageUrl
                    doctorPhotoUrl = doctor.getPhotoUrl();
                    // read doctor.specialties
                    doctorSpecialty = doctor.getSpecialty();
                    // read doctor.overallRating
                    doctorOverallRating = doctor.getOverallRating();
                }

                // read PresentationUtil.booleanVisibility(doctor.schedulable)
                doctorSchedulableVisibility = PresentationUtil.booleanVisibility(doctorSchedulable);

                // A doctor without an overall rating leaves the rating null and the review count
                // 0, and both are still bound below.
                if (doctorOverallRating != null) {
                    // read doctor.overallRating.averageRating
                    doctorRating = doctorOverallRating.getRating();
                    // read doctor.overallRating.reviewCount
                    doctorReviewCount = doctorOverallRating.getNumberOfRatings();
                }
            }

                // Location data is read on any bit because the four location-dependent views are
                // rebound on any bit.
                if (viewModel != null) {
                    // read viewModel.locationBasedData
                    viewModelLocationBasedData = viewModel.getLocationBasedData();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            FindAllDoctorsViewModel.bindOnlineVisibility(this.ratingsText, doctor);
            TextViewBindingAdapter.setText(this.nameText, doctorFullName);
            FindAllDoctorsViewModel.loadImage(this.avatarImage, doctorPhotoUrl);
            // The same rating string drives both the rating bar's value and its visibility.
            DoctorDetailsBindingAdapters.setRatingFromString(this.ratingBar, doctorRating);
            DoctorDetailsBindingAdapters.setVisibleIfNonZero(this.ratingBar, doctorRating);
            FindAllDoctorsViewModel.bindCount(this.reviewCountText, doctorReviewCount);
            this.firstAvailableText.setVisibility(doctorSchedulableVisibility);
            DoctorDetailsBindingAdapters.setJoinedText(this.specialtyText, doctorSpecialty);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Each of these receives the whole doctor plus the location data, which stays null
            // when the view model is null.
            FindAllDoctorsViewModel.bindPhoneNumber(this.addressText, doctor, viewModelLocationBasedData);
            FindAllDoctorsViewModel.bindDistance(this.distanceText, doctor, viewModelLocationBasedData);
            FindAllDoctorsViewModel.bindFirstAvailableVisibility(this.rightContainer, doctor, viewModelLocationBasedData);
            FindAllDoctorsViewModel.bindAppointmentDate(this.mTitleView, doctor, viewModelLocationBasedData);
        }
        // The listeners are fixed objects, so attaching them on a full refresh is enough, and
        // later doctor or view-model changes leave them untouched.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstAvailableText.setOnClickListener(mDetailsClickListener);
            this.mboundView0.setOnClickListener(mBookClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): doctor
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts the doctor and viewModel ids, and returns false for any other id.
        if (com.melveria.schedule.ScheduleBR.doctor == variableId) {
            setDoctor((Doctor) variable);
        }         else if (com.melveria.schedule.ScheduleBR.viewModel == variableId) {
            setViewModel((FindAllDoctorsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
