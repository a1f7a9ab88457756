/*
 * Connects a DoctorDetailsViewModel to the doctor details layout through a bitmask of dirty flags.
 * Setting the view model, or a change in one of four observed LiveData values, ORs a bit into
 * dirtyFlags under the object lock and schedules a rebind. executeBindings then takes and clears
 * that mask and refreshes only the groups of views whose bits are set. Each LiveData is registered
 * under a local field id from 0 to 3 while binding, and onFieldChange maps that id back to its
 * flag. invalidateAll, called at the end of construction, sets the catch-all bit 0x20 so the first
 * pass writes every view.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melveria.core.api.moh.http.fad.DoctorDetailsResponse;
import com.melveria.core.model.fad.Certification;
import com.melveria.core.model.fad.Education;
import com.melveria.core.model.fad.Hospital;
import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.doctors.details.DoctorDetailsBindingAdapters;
import com.melveria.schedule.doctors.details.DoctorDetailsViewModel;

import java.util.List;
import com.melveria.schedule.R;

/**
 * Binds the doctor details layout to DoctorDetailsViewModel, with one dirty bit per observed
 * LiveData and one for the view model itself.
 */
public class DoctorDetailsBinding2 extends DoctorDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills; slots 10 to 20 hold these
     * id-only views, and the lower slots hold the views the layout marks for binding.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.education_divider, 10);
        viewsWithIds.put(R.id.board_certifications_divider, 11);
        viewsWithIds.put(R.id.languages_divider, 12);
        viewsWithIds.put(R.id.experience_divider, 13);
        viewsWithIds.put(R.id.hospital_status_divider, 14);
        viewsWithIds.put(R.id.affiliations_divider, 15);
        viewsWithIds.put(R.id.education_title_text_view, 16);
        viewsWithIds.put(R.id.certification_title_text_view, 17);
        viewsWithIds.put(R.id.languages_title_text_view, 18);
        viewsWithIds.put(R.id.hospital_status_title_text_view, 19);
        viewsWithIds.put(R.id.affiliations_title_text_view, 20);
    }

    /**
     * Held here rather than in the base class; the private constructor takes them from binding
     * slots 1 and 2.
     */
    @NonNull
    private final LinearLayout experienceContainer;
    @NonNull
    private final LinearLayout languagesContainer;

    public DoctorDetailsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 21 is one more than the highest index used, 20, so every put above and
        // every cast in the private constructor has a slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }

    /**
     * Reached from onFieldChange for local field 3; bit 0x8 triggers the blocks in executeBindings
     * masked with 0x38.
     */
    private boolean onChangeExperienceCount(MutableLiveData<Integer> ExperienceCount, int fieldId) {
        // Only a change reported as ScheduleBR._all marks this value dirty; any other field id is
        // ignored and returns false.
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 2; bit 0x4 triggers the doctor info block and the view writes masked
     * with 0x34.
     */
    private boolean onChangeDoctorProfile(MutableLiveData<DoctorDetailsResponse> DoctorProfile, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 0; bit 0x1 triggers the blocks masked with 0x31.
     */
    private boolean onChangeEducationCount(MutableLiveData<Integer> EducationCount, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 1; bit 0x2 triggers the blocks masked with 0x32.
     */
    private boolean onChangeCertificationCount(MutableLiveData<Integer> CertificationCount, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Replaces the mask with 0x20 instead of ORing. Every group mask (0x31, 0x32, 0x34, 0x38)
     * contains 0x20, so the next pass re-reads every LiveData and writes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the index passed to updateLiveDataRegistration in executeBindings. A true
     * result tells the base class that a rebind is needed. Ids outside 0 to 3 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEducationCount((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeCertificationCount((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeDoctorProfile((MutableLiveData<DoctorDetailsResponse>) object, fieldId);
            case 3 :
                return onChangeExperienceCount((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x10 is in all four group masks, so a new model causes every LiveData to be fetched
     * again and re-registered. With a null model each getter is skipped, null is registered, and
     * each count unboxes to 0.
     */
    @Override
    public void setViewModel(@Nullable DoctorDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(ScheduleBR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once into a local, so one pass uses a single model even if
        // setViewModel runs concurrently.
        DoctorDetailsViewModel viewModel = this.viewModel;
        String profileExperience = null;
        List<Education> profileEducation = null;
        List<String> profileLanguages = null;
        List<Hospital> profileHospitals = null;
        List<Certification> profileBoardCertifications = null;
        List<String> profileAffiliations = null;
        // These defaults (0 is View.VISIBLE) only stand when their block is skipped; in that case
        // the write block with the same mask is skipped too, so they are never applied.
        int languagesVisibility = 0;
        int affiliationsVisibility = 0;
        int hospitalsVisibility = 0;
        int educationCountValue = 0;
        int reviewCountValue = 0;
        int visitTypeVisibilityValue = 0;

        // 0x3f covers bits 0 to 5: the four LiveData bits, the view model bit and the catch-all
        // bit.
        if ((dirtyFlags & 0x3fL) != 0) {
                // 0x31 is bit 0x1 plus the view model bit 0x10 and the catch-all bit 0x20. For
                // example, after invalidateAll the mask is 0x20, and 0x20 & 0x31 is nonzero, so
                // this block runs.
                if ((dirtyFlags & 0x31L) != 0) {
                        LiveData<Integer> viewModelReviewCount = null;
                        if (viewModel != null) {
                            viewModelReviewCount = viewModel.getReviewCount();
                        }
                        // Registering under local field 0 routes later value changes through
                        // onFieldChange case 0. Registering null drops any earlier observer in
                        // that slot.
                        updateLiveDataRegistration(0, viewModelReviewCount);
                        // safeUnbox turns a null LiveData or an unset value into 0.
                        reviewCountValue = ViewDataBinding.safeUnbox(viewModelReviewCount != null ? viewModelReviewCount.getValue() : null);
                }
                // 0x32 is bit 0x2 plus the view model and catch-all bits.
                if ((dirtyFlags & 0x32L) != 0) {
                        LiveData<Integer> viewModelVisitTypeVisibility = null;
                        if (viewModel != null) {
                            viewModelVisitTypeVisibility = viewModel.getVisitTypeVisibility();
                        }
                        updateLiveDataRegistration(1, viewModelVisitTypeVisibility);
                        visitTypeVisibilityValue = ViewDataBinding.safeUnbox(viewModelVisitTypeVisibility != null ? viewModelVisitTypeVisibility.getValue() : null);
                }
                // 0x34 is bit 0x4 plus the view model and catch-all bits.
                if ((dirtyFlags & 0x34L) != 0) {
                        LiveData<DoctorDetailsResponse> viewModelDoctorInfo = null;
                        if (viewModel != null) {
                            viewModelDoctorInfo = viewModel.getDoctorInfo();
                        }
                        updateLiveDataRegistration(2, viewModelDoctorInfo);

                        DoctorDetailsResponse viewModelDoctorInfoValue = null;
                        if (viewModelDoctorInfo != null) {
                            viewModelDoctorInfoValue = viewModelDoctorInfo.getValue();
                        }

                        // With no response, every profile field stays null, and the list adapters
                        // below receive null.
                        if (viewModelDoctorInfoValue != null) {
                            profileExperience = viewModelDoctorInfoValue.getYearsOfExperience();
                            profileLanguages = viewModelDoctorInfoValue.getLanguages();
                            profileHospitals = viewModelDoctorInfoValue.getHospitals();
                            profileBoardCertifications = viewModelDoctorInfoValue.getBoardCertifications();
                            profileAffiliations = viewModelDoctorInfoValue.getAffiliations();
                            profileEducation = viewModelDoctorInfoValue.getEducation();
                        }

                        // A null list counts as 0, the same as an empty one.
                        int languagesCount = (profileLanguages != null) ? profileLanguages.size() : 0;
                        int hospitalsCount = (profileHospitals != null) ? profileHospitals.size() : 0;
                        int affiliationsCount = (profileAffiliations != null) ? profileAffiliations.size() : 0;

                        boolean hasLanguages = languagesCount > 0;
                        boolean hasHospitals = hospitalsCount > 0;
                        boolean hasAffiliations = affiliationsCount > 0;
                    if((dirtyFlags & 0x34L) != 0) {
                        if (hasLanguages) {
                                dirtyFlags |= 0x80L;
                        } else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    if((dirtyFlags & 0x34L) != 0) {
                        if (hasHospitals) {
                                dirtyFlags |= 0x800L;
                        } else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if((dirtyFlags & 0x34L) != 0) {
                        if (hasAffiliations) {
                                dirtyFlags |= 0x200L;
                        } else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                            // For example, a languages list of two entries gives a count of 2,
                            // which is greater than 0, so the result is VISIBLE. A null or empty
                            // list gives GONE.
                            languagesVisibility = hasLanguages ? View.VISIBLE : View.GONE;
                            hospitalsVisibility = hasHospitals ? View.VISIBLE : View.GONE;
                            affiliationsVisibility = hasAffiliations ? View.VISIBLE : View.GONE;
                }
                // 0x38 is bit 0x8 plus the view model and catch-all bits; this LiveData is
                // registered under local field 3.
                if ((dirtyFlags & 0x38L) != 0) {
                        LiveData<Integer> viewModelEducationCount = null;
                        if (viewModel != null) {
                            viewModelEducationCount = viewModel.getEducationCount();
                        }
                        updateLiveDataRegistration(3, viewModelEducationCount);
                        educationCountValue = ViewDataBinding.safeUnbox(viewModelEducationCount != null ? viewModelEducationCount.getValue() : null);
                }
        }
        // Affiliations visibility drives both container and contentLayout, and languages
        // visibility drives dividerThree and headerLayout. All of these views are written together
        // whenever the doctor info block has run.
        if ((dirtyFlags & 0x34L) != 0) {
            this.container.setVisibility(affiliationsVisibility);
            DoctorDetailsBindingAdapters.setStaticTextOrHideIfEmpty(this.detailText, profileExperience);
            this.dividerThree.setVisibility(languagesVisibility);
            this.contentLayout.setVisibility(affiliationsVisibility);
            DoctorDetailsBindingAdapters.bindTextList(this.headerLayout, profileLanguages);
            this.headerLayout.setVisibility(languagesVisibility);
            DoctorDetailsBindingAdapters.bindHospitalStatuses(this.bodyLayout, profileHospitals);
            this.bodyLayout.setVisibility(hospitalsVisibility);
            DoctorDetailsBindingAdapters.bindTitledItems(this.experienceContainer, profileEducation);
            DoctorDetailsBindingAdapters.bindBoardCertifications(this.languagesContainer, profileBoardCertifications);
            // The affiliation code is read from string resources on each pass and handed to the
            // adapter together with the affiliations list, once for each icon.
            DoctorDetailsBindingAdapters.setVisibleIfInList(this.iconOne, this.iconOne.getResources().getString(R.string.md_anderson_affiliation_code), profileAffiliations);
            DoctorDetailsBindingAdapters.setVisibleIfInList(this.iconTwo, this.iconTwo.getResources().getString(R.string.ohg_cin_affiliation_code), profileAffiliations);
        }
        // The integer goes straight to setVisibility, so it has to be one of the View visibility
        // constants. A null value unboxes to 0, which is VISIBLE.
        if ((dirtyFlags & 0x38L) != 0) {
            this.languagesView.setVisibility(educationCountValue);
            this.dividerTwo.setVisibility(educationCountValue);
            this.languagesContainer.setVisibility(educationCountValue);
        }
        // reviewCountValue is likewise applied directly as a visibility value for these two views.
        if ((dirtyFlags & 0x31L) != 0) {
            this.dividerOne.setVisibility(reviewCountValue);
            this.experienceContainer.setVisibility(reviewCountValue);
        }
        // visitTypeVisibilityValue drives three views; detailText also receives text in the 0x34
        // group.
        if ((dirtyFlags & 0x32L) != 0) {
            this.avatarView.setVisibility(visitTypeVisibilityValue);
            this.detailText.setVisibility(visitTypeVisibilityValue);
            this.titleText.setVisibility(visitTypeVisibilityValue);
        }
    }
    /**
     * Stays true from construction until executeBindings clears the mask, and again after any
     * setter or observed change sets a bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The 4 passed to super is the number of local fields, matching ids 0 to 3 used with
     * updateLiveDataRegistration. setTag(null) clears the tags mapBindings left on the bound
     * views, and setRootTag links the root back to this binding. invalidateAll comes last, so
     * every field is assigned before the first pass is scheduled.
     */
    private DoctorDetailsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 4
            , (View) bindings[15]
            , (TextView) bindings[20]
            , (View) bindings[11]
            , (TextView) bindings[17]
            , (View) bindings[10]
            , (TextView) bindings[16]
            , (View) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (View) bindings[14]
            , (TextView) bindings[19]
            , (View) bindings[12]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            );
        this.detailText.setTag(null);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.experienceContainer = (LinearLayout) bindings[1];
        this.experienceContainer.setTag(null);
        this.languagesContainer = (LinearLayout) bindings[2];
        this.languagesContainer.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with all bits set; the constructor's call to invalidateAll replaces this with 0x20.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.reviewCount
        flag 1 (0x2L): viewModel.visitTypeVisibility
        flag 2 (0x4L): viewModel.doctorInfo
        flag 3 (0x8L): viewModel.experienceCount
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flags 6..11 (0x40L..0x800L): languages, affiliations and hospitals list sizes > 0
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only ScheduleBR.viewModel is accepted; any other id returns false without any change.
        if (com.melveria.schedule.ScheduleBR.viewModel == variableId) {
            setViewModel((DoctorDetailsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
