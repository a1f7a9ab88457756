/*
 * Binds a doctor's ratings section to DoctorDetailsViewModel. Container visibility comes from the
 * view state, comments button visibility from the comment count LiveData, the button label and
 * rating text from the ratings summary, and the button's click handler opens review comments.
 * Three LiveData values are registered as local fields (0 comment count, 1 ratings visibility, 2
 * ratings summary), and each field's change handler sets its own dirty bit. setDoctorDetails sets
 * 0x8 and invalidateAll sets 0x10; executeBindings takes and clears the bits, recomputes only the
 * groups whose masks they touch, and writes only those views.
 */
package com.melveria.schedule.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.melveria.core.api.moh.http.fad.DoctorReviewsResponse;
import com.melveria.core.model.fad.Comments;
import com.melveria.core.model.fad.OverallRating;
import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.R;
import com.melveria.schedule.doctors.details.DoctorDetailsViewModel;
import com.melveria.schedule.doctors.details.DoctorDetailsViewState;

import java.util.ArrayList;

public class DoctorRatingsBindingImpl extends DoctorRatingsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_view_ratings_title, 3);
        sViewsWithIds.put(R.id.text_view_ratings_overall, 4);
        sViewsWithIds.put(R.id.ratings_recycler_view, 5);
    }
    // listeners
    private RatingsClickListener mRatingsClickListener;
    /**
     * Bit layout: 0x1 comment count, 0x2 ratings visibility, 0x4 ratings summary, 0x8 model set,
     * 0x10 invalidateAll. The constructor's invalidateAll replaces the initial -1 with 0x10.
     */
    private long mDirtyFlags = -1L;

    public DoctorRatingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DoctorRatingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three slots used by updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Only the three views found by tag (slots 0, 1 and 2) have binding tags to clear.
        this.container.setTag(null);
        this.commentsButton.setTag(null);
        this.ratingValueText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask used later (0x1f, 0x1a, 0x18, 0x19 and 0x1c), so a
                // full invalidation rebuilds every view.
                mDirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These field ids match the registrations in executeBindings: 0 is the comment count, 1
        // the ratings visibility and 2 the ratings summary.
        switch (localFieldId) {
            case 0 :
                return onChangeCommentsCount((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeRatingsVisibility((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeRatingsSummary((androidx.lifecycle.MutableLiveData<DoctorReviewsResponse>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentsCount(androidx.lifecycle.MutableLiveData<Integer> DoctorDetails1, int fieldId) {
        // Only a whole-value notification counts. Bit 0x1 then selects just the comments button
        // visibility group.
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatingsVisibility(LiveData<Integer> DoctorDetails1, int fieldId) {
        // 0x2 feeds only the 0x1a group, which is the container visibility.
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatingsSummary(androidx.lifecycle.MutableLiveData<DoctorReviewsResponse> DoctorDetails1, int fieldId) {
        // 0x4 feeds only the 0x1c group, which is the button label and the rating text.
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDoctorDetails(@Nullable DoctorDetailsViewModel DoctorDetails) {
        this.doctorDetails = DoctorDetails;
        synchronized(this) {
            // 0x8 is in every group mask, so a new model recomputes all values and moves all three
            // LiveData registrations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(ScheduleBR.doctorDetails);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock means a change made during this pass
            // leaves its bit set for a later pass.
            mDirtyFlags = 0;
        }
        DoctorDetailsViewModel doctorDetails1 = doctorDetails;
        int ratingsVisibility = 0;
        java.lang.String overallRatingValue = null;
        RatingsClickListener ratingsClickListenerBindDoctor;
        int commentsButtonVisibility;
        java.lang.String ratingsText;
        java.lang.String ratingsText2;

        // Worked case: a comment count change alone gives dirty 0x1. That passes 0x1f and 0x19 but
        // not 0x1a, 0x18 or 0x1c, so only the comments button visibility is recomputed and
        // written.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x1aL) != 0) {
                DoctorDetailsViewState detailsViewState = null;
                LiveData<Integer> ratingsVisibilityData = null;
                if (doctorDetails1 != null) {
                    // read doctorDetails.getDetailsViewState()
                    detailsViewState = doctorDetails1.getDetailsViewState();
                }
                if (detailsViewState != null) {
                    // read doctorDetails.getDetailsViewState().getReviewVisibility()
                    ratingsVisibilityData = detailsViewState.getReviewVisibility();
                }
                // Registering a null LiveData removes the previous slot 1 observer, so a model
                // without a view state stops driving the container.
                updateLiveDataRegistration(1, ratingsVisibilityData);

                // safeUnbox turns a missing value into 0, which setVisibility treats as
                // View.VISIBLE.
                ratingsVisibility = ViewDataBinding.safeUnbox(ratingsVisibilityData != null ? ratingsVisibilityData.getValue() : null);
            } else {
                // This value goes unused when 0x1a is clear, because the container write below is
                // guarded by the same mask.
                ratingsVisibility = 0;
            }
            // The listener needs a model; without one, null is bound and the button loses its
            // click handler.
            if ((dirtyFlags & 0x18L) != 0 && doctorDetails1 != null) {
                // The listener is created lazily on the first pass that has a model, then reused
                // and rebound to the current model on each such pass.
                if (mRatingsClickListener == null) {
                    mRatingsClickListener = new RatingsClickListener();
                }
                ratingsClickListenerBindDoctor = mRatingsClickListener.bindDoctor(doctorDetails1);
            } else {
                ratingsClickListenerBindDoctor = null;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Integer> commentsButtonVisibilityData = null;
                if (doctorDetails1 != null) {
                    commentsButtonVisibilityData = doctorDetails1.getCommentCount();
                }
                updateLiveDataRegistration(0, commentsButtonVisibilityData);

                // The LiveData's Integer is unboxed (null becomes 0) and later passed to the
                // button's setVisibility.
                commentsButtonVisibility = ViewDataBinding.safeUnbox(commentsButtonVisibilityData != null ? commentsButtonVisibilityData.getValue() : null);
            } else {
                commentsButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<DoctorReviewsResponse> ratingsSummary = null;
                DoctorReviewsResponse ratingsSummaryValue = null;
                OverallRating overallRating = null;
                ArrayList<Comments> comments = null;
                int commentsSize;

                if (doctorDetails1 != null) {
                    // read doctorDetails.getRatings()
                    ratingsSummary = doctorDetails1.getRatings();
                }
                // Slot 2 is re-registered before its value is read, so summary changes on the
                // current model reach onChangeRatingsSummary.
                updateLiveDataRegistration(2, ratingsSummary);

                if (ratingsSummary != null) {
                    ratingsSummaryValue = ratingsSummary.getValue();
                }
                if (ratingsSummaryValue != null) {
                    overallRating = ratingsSummaryValue.getOverallRating();
                    comments = ratingsSummaryValue.getComments();
                }
                if (overallRating != null) {
                    overallRatingValue = overallRating.getRating();
                }
                // A missing summary or comment list counts as zero comments, so the plural label
                // is chosen for quantity 0.
                if (comments != null) {
                    commentsSize = comments.size();
                } else {
                    commentsSize = 0;
                }

                // overallRatingValue is still null here when the summary or its overall rating is
                // missing, and it is passed to the format as null.
                ratingsText2 = String.format(this.ratingValueText.getResources().getString(R.string.rating_out_of_five), overallRatingValue);
                Resources resources = this.commentsButton.getResources();
                int ratingsNumberComments = R.plurals.ratings_number_comments;
                resources.getQuantityString(ratingsNumberComments, commentsSize, Integer.valueOf(commentsSize));
                // The plural form is picked by commentsSize, and the count is also inserted as the
                // format argument. For example, three comments select the form for 3 and format it
                // with 3.
                ratingsText = this.commentsButton.getResources()
                        .getQuantityString(ratingsNumberComments, commentsSize, Integer.valueOf(commentsSize));
            } else {
                ratingsText = null;
                ratingsText2 = null;
            }
        } else {
            // Reached only when dirty is 0; every write below is then skipped.
            commentsButtonVisibility = 0;
            ratingsText = null;
            ratingsText2 = null;
            ratingsClickListenerBindDoctor = null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.container.setVisibility(ratingsVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Set even when the listener is null, so switching to a null model clears the earlier
            // handler.
            this.commentsButton.setOnClickListener(ratingsClickListenerBindDoctor);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentsButton, ratingsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingValueText, ratingsText2);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.commentsButton.setVisibility(commentsButtonVisibility);
        }
    }

    /**
     * A single reusable click handler that forwards each tap, with the tapped view, to the bound
     * model's openReviewComments.
     */
    public static class RatingsClickListener implements android.view.View.OnClickListener{
                private DoctorDetailsViewModel doctor;

                public RatingsClickListener bindDoctor(DoctorDetailsViewModel doctor) {
                    this.doctor = doctor;
                    // Returning null for a null model lets a caller bind no handler at all; the
                    // stored model is overwritten either way.
                    return doctor == null ? null : this;
                }

                @Override
                public void onClick(android.view.View arg0) {
                    doctor.openReviewComments(arg0);
                }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true only for the doctorDetails id, after routing the value through
        // setDoctorDetails.
        if (com.melveria.schedule.ScheduleBR.doctorDetails == variableId) {
            setDoctorDetails((DoctorDetailsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
