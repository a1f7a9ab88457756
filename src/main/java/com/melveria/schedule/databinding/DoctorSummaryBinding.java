/*
 * Binds a doctor summary row to a DoctorDetailsViewModel by observing four of its LiveData values:
 * photo URL, acceptsNewPatients, specialties and rating text. Setting the model, or any emission
 * from those LiveData, sets bits in dirtyFlags and requests a rebind. executeBindings later
 * snapshots the bits, re-reads and re-registers only the affected LiveData, and then writes the
 * avatar, the title visibility, the caption and the rating views. invalidateAll, called from the
 * constructor, forces the first full pass.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.doctors.details.DoctorDetailsBindingAdapters;
import com.melveria.schedule.doctors.details.DoctorDetailsViewModel;
import com.melveria.schedule.doctors.find.FindAllDoctorsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Binds a single doctor summary row to DoctorDetailsViewModel. Four LiveData slots: imageUrl 0,
 * detailsVisible 1, languages 2, rating 3.
 */
public class DoctorSummaryBinding extends DoctorRatingsBinding {

    /**
     * Both are null because the layout includes no other bound layouts and every referenced view
     * is found by its binding tag, so no id-to-index map is needed.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CircleImageView avatarImage;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bit set of pending changes, guarded by synchronized(this), with the bits listed in the flag
     * mapping below. It starts at -1, which sets every bit, until invalidateAll in the constructor
     * replaces it with 0x20.
     */
    private long dirtyFlags = -1;

    public DoctorSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a six-entry array, indices 0 to 5, which the
        // private constructor casts to concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    /** Once the flags are up change the bind flag accordingly */
    private boolean onChangeDetailsVisible(MutableLiveData<Boolean> DetailsDetailsVisible,
                                           int fieldId) {
        // Only a whole-value LiveData change (_all) marks 0x2. Any other field id is ignored and
        // returns false, so no rebind is requested.
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailsImageUrl(MutableLiveData<String> DetailsDetailsImageUrl,
                                            int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailsName(MutableLiveData<String> DetailsDetailsName,
                                        int fieldId) {
        // Marks 0x8, the ratingText flag. onFieldChange routes slot 3 here.
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailsLanguages(MutableLiveData<List<String>> DetailsDetailsLanguages,
                                             int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x20, so the next pass re-reads all four
            // LiveData values and rewrites every view. Plain assignment drops other pending bits,
            // which is harmless because 0x20 already covers them.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each cast matches the LiveData type registered at that slot in executeBindings. An
        // unknown slot returns false, and a true return makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDetailsImageUrl((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeDetailsVisible((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeDetailsLanguages((MutableLiveData<List<String>>) object, fieldId);
            case 3:
                return onChangeDetailsName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setDoctorDetails(@Nullable DoctorDetailsViewModel DoctorDetails) {
        // Sets 0x10, which every sub-mask in executeBindings includes. A new model therefore
        // re-registers all four LiveData slots against itself, and a null model clears them.
        this.doctorDetails = DoctorDetails;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(ScheduleBR.doctorDetails);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        // Flags are copied and cleared under the lock before any view is touched. A change that
        // arrives during binding sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        String detailsImageUrl = null;
        String detailsRating = null;
        List<String> detailsSpecialties = null;
        int detailsVisibleValue1 = 0;
        DoctorDetailsViewModel doctorDetails = this.doctorDetails;
        // 0x3f covers flags 0 to 5. Each block below tests its own LiveData bit plus 0x10 (new
        // model) and 0x20 (invalidate all). Example: a photo URL emission sets only 0x1, so only
        // the 0x31 block and the 0x31 write run, and only the avatar is reloaded.
        if ((dirtyFlagsLocal & 0x3fL) != 0) {

            if ((dirtyFlagsLocal & 0x31L) != 0) {
                LiveData detailsImageUrlData = null;
                if (doctorDetails != null) {
                    // read doctorDetails.doctorPhotoUrl
                    detailsImageUrlData = doctorDetails.getDoctorPhotoUrl();
                }
                // Registering null here drops any observer left on slot 0 by a previous model.
                updateLiveDataRegistration(0, detailsImageUrlData);

                if (detailsImageUrlData != null) {
                    // read doctorDetails.doctorPhotoUrl.getValue()
                    detailsImageUrl = (String) detailsImageUrlData.getValue();
                }
            }
            long detailsVisibleFlags = dirtyFlagsLocal & 0x32L;
            if (detailsVisibleFlags != 0) {
                LiveData detailsVisible = null;
                if (doctorDetails != null) {
                    // read doctorDetails.acceptsNewPatients
                    detailsVisible = doctorDetails.getAcceptsNewPatients();
                }
                updateLiveDataRegistration(1, detailsVisible);

                // read androidx.databinding.ViewDataBinding.safeUnbox(doctorDetails.acceptsNewPatients.getValue())
                boolean detailsVisibleValue = ViewDataBinding.safeUnbox(
                        detailsVisible != null ? (Boolean) detailsVisible.getValue() : null);
                if (detailsVisibleFlags != 0) {
                    if (detailsVisibleValue) {
                        dirtyFlagsLocal |= 0x80L;
                    } else {
                        dirtyFlagsLocal |= 0x40L;
                    }
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(doctorDetails.acceptsNewPatients.getValue()) ? View.VISIBLE : View.INVISIBLE
                detailsVisibleValue1 = detailsVisibleValue ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlagsLocal & 0x34L) != 0) {
                LiveData detailsSpecialtiesData = null;
                if (doctorDetails != null) {
                    // read doctorDetails.specialties
                    detailsSpecialtiesData = doctorDetails.getSpecialties();
                }
                updateLiveDataRegistration(2, detailsSpecialtiesData);

                if (detailsSpecialtiesData != null) {
                    // read doctorDetails.specialties.getValue()
                    detailsSpecialties = (List<String>) detailsSpecialtiesData.getValue();
                }
            }
            if ((dirtyFlagsLocal & 0x38L) != 0) {
                LiveData detailsRatingData = null;
                if (doctorDetails != null) {
                    // read doctorDetails.ratingText
                    detailsRatingData = doctorDetails.getRatingText();
                }
                updateLiveDataRegistration(3, detailsRatingData);

                if (detailsRatingData != null) {
                    // read doctorDetails.ratingText.getValue()
                    detailsRating = (String) detailsRatingData.getValue();
                }
            }
        }

        // Writes come after all reads. Each write is guarded by the same mask as its read, so
        // views whose bits are clear keep their current state.
        if ((dirtyFlagsLocal & 0x32L) != 0) {
            this.titleView.setVisibility(detailsVisibleValue1);
        }
        if ((dirtyFlagsLocal & 0x38L) != 0) {
            // One rating string drives four adapters: the subtitle's text and visibility, and the
            // rating bar's value and visibility.
            TextViewBindingAdapter.setText(this.subtitleView, detailsRating);
            DoctorDetailsBindingAdapters.setVisibleIfNonZero(this.subtitleView, detailsRating);
            com.melveria.schedule.doctors.details.DoctorDetailsBindingAdapters.setRatingFromString(this.ratingBar, detailsRating);
            com.melveria.schedule.doctors.details.DoctorDetailsBindingAdapters.setVisibleIfNonZero(this.ratingBar, detailsRating);
        }
        if ((dirtyFlagsLocal & 0x34L) != 0) {
            com.melveria.schedule.doctors.details.DoctorDetailsBindingAdapters.setJoinedText(this.captionView, detailsSpecialties);
        }
        if ((dirtyFlagsLocal & 0x31L) != 0) {
            FindAllDoctorsViewModel.loadImage(this.avatarImage, detailsImageUrl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): doctorDetails.doctorPhotoUrl
        flag 1 (0x2L): doctorDetails.acceptsNewPatients
        flag 2 (0x4L): doctorDetails.specialties
        flag 3 (0x8L): doctorDetails.ratingText
        flag 4 (0x10L): doctorDetails
        flag 5 (0x20L): null
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(doctorDetails.acceptsNewPatients.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(doctorDetails.acceptsNewPatients.getValue()) ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
    private DoctorSummaryBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // 4 is the count of LiveData slots, 0 to 3. Indices 2 to 5 go to the superclass in its
        // parameter order, while indices 0 and 1 are kept by this class.
        super(bindingComponent, root, 4
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (AppCompatRatingBar) bindings[4]
        );

        // Clears the tags mapBindings used to locate each view, leaving the tag slot free.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.captionView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.ratingBar.setTag(null);

        setRootTag(root);

        /** Invalidates layout and forces it to bind */
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only doctorDetails is recognised. Any other id returns false, so callers can tell this
        // layout does not use the variable.
        if (com.melveria.schedule.ScheduleBR.doctorDetails == variableId) {
            setDoctorDetails((DoctorDetailsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
