/*
 * Care team list entry that adds sorting data to a care team member: a featured flag and priority,
 * presence flags and selectability, plus optional full details. Its parcel layout is the
 * CareTeamMember layout followed by these fields, with details written as a nested Parcelable.
 * getSortOptions returns four sort choices: by recency, name, role and most recent visit. Every
 * comparator first puts featured providers ahead of the others, ordered by ascending feature
 * priority, and entries that are not SortableProvider instances compare as equal.
 */
package com.brivitra.patientengagement.careteam.models;

import android.content.Context;
import android.os.Parcel;

import com.brivitra.patientengagement.careteam.R;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

/**
 * Contains information required to sort a care team provider.
 */

public class SortableProvider extends CareTeamMember implements CareTeamEntry {

    /**
     * Featured providers come before all others in every sort order.
     */
    @SerializedName("IsFeatured")
    private final boolean featured;

    /**
     * Lower values sort first among featured providers; the value is ignored for providers that
     * are not featured.
     */
    @SerializedName("FeaturePriority")
    private final int featurePriority;

    @SerializedName("IsThereNow")
    private final boolean isThereNow;

    @SerializedName("WasAddedViaRTLS")
    private final boolean wasAddedViaRtls;

    @SerializedName("IsSelectable")
    private boolean selectable;

    /**
     * The provider's bio details, when the list came with them; null otherwise.
     */
    @SerializedName("Details")
    private ProviderDetails details;

    public static final Creator<SortableProvider> CREATOR = new Creator<SortableProvider>() {
        @Override
        public SortableProvider createFromParcel(Parcel in) {
            return new SortableProvider(in);
        }

        @Override
        public SortableProvider[] newArray(int size) {
            return new SortableProvider[size];
        }
    };


    /**
     * Reads the member fields first, then these in write order. Details are read with the
     * ProviderDetails class loader and come back null when null was written.
     */
    SortableProvider(Parcel in) {
        super(in);
        featured = in.readByte() != 0;
        featurePriority = in.readInt();
        isThereNow = in.readByte() != 0;
        wasAddedViaRtls = in.readByte() != 0;
        selectable = in.readByte() != 0;
        details = in.readParcelable(ProviderDetails.class.getClassLoader());
    }

    /**
     * When both are featured, returns the difference of their priorities, so 2 against 5 gives -3
     * and the priority-2 provider sorts first. When exactly one is featured, that one sorts first.
     * When neither is, returns 0 and leaves the order to the next key.
     */
    private int compareFeaturePriority(SortableProvider other) {
        int comparisonResult;
        if (this.featured && other.featured) {
            comparisonResult = this.featurePriority - other.featurePriority;
        } else if (this.featured != other.featured) {
            comparisonResult = this.featured ? -1 : 1;
        } else {
            comparisonResult = 0;
        }
        return comparisonResult;
    }

    /**
     * Static form so the comparators can apply it to two providers.
     */
    static int compareFeatured(SortableProvider left, SortableProvider right) {
        return left.compareFeaturePriority(right);
    }

    boolean isThereNow() {
        return isThereNow;
    }

    boolean wasAddedViaRtls() {
        return wasAddedViaRtls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adds these fields after the CareTeamMember fields, in the order the parcel constructor reads
     * them; null details are written as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (featured ? 1 : 0));
        dest.writeInt(featurePriority);
        dest.writeByte((byte) (isThereNow ? 1 : 0));
        dest.writeByte((byte) (wasAddedViaRtls ? 1 : 0));
        dest.writeByte((byte) (selectable ? 1 : 0));
        dest.writeParcelable(details, flags);
    }

    /**
     * Builds a new list of four options on each call. The comparators capture the given context,
     * which the role sort uses to build roles text.
     */
    @Override
    public ArrayList<CareTeamList.SortOption> getSortOptions(final Context context) {
        ArrayList<CareTeamList.SortOption> sortOptions = new ArrayList<>();
        sortOptions.add(new CareTeamList.SortOption(
                R.id.wp_careteam_providerlist_filter_menu_sortby_recency_item,
                context.getResources().getString(R.string.wp_care_team_sorting_recency_option),
                new Comparator<CareTeamEntry>() {
                    @Override
                    public int compare(CareTeamEntry lhs, CareTeamEntry rhs) {
                        int comparisonResult = 0;
                        // Mixed or non-sortable entries compare as 0.
                        if (lhs instanceof SortableProvider && rhs instanceof SortableProvider) {
                            SortableProvider pt1 = (SortableProvider) lhs;
                            SortableProvider pt2 = (SortableProvider) rhs;

                            comparisonResult = compareFeatured(pt1, pt2);
                            if (comparisonResult == 0) {
                                // Among providers with the same featured order, current members
                                // come before past or future ones.
                                if (pt1.isCurrent() && !pt2.isCurrent()) {
                                    comparisonResult = -1;
                                } else if (!pt1.isCurrent() && pt2.isCurrent()) {
                                    comparisonResult = 1;
                                } else {
                                    // A missing start time counts as the earliest possible date,
                                    // so it sorts last in the newest-first order below.
                                    Date pt1Date = pt1.getStartInstant() != null ? pt1.getStartInstant() : new Date(Long.MIN_VALUE);
                                    Date pt2Date = pt2.getStartInstant() != null ? pt2.getStartInstant() : new Date(Long.MIN_VALUE);
                                    // The arguments are reversed to give the newest start first;
                                    // for example, a start in March sorts ahead of one in January.
                                    comparisonResult = pt2Date.compareTo(pt1Date);
                                    if (comparisonResult == 0) {
                                        // Ties fall back to String.compareTo on names, which is
                                        // case-sensitive, so "Zed" sorts before "adam".
                                        comparisonResult = pt1.getName().compareTo(pt2.getName());
                                    }
                                }
                            }
                        }
                        return comparisonResult;
                    }
                }));
        sortOptions.add(new CareTeamList.SortOption(
                R.id.wp_careteam_providerlist_filter_menu_sortby_name_item,
                context.getResources().getString(R.string.wp_care_team_sorting_name_option),
                new Comparator<CareTeamEntry>() {
                    @Override
                    public int compare(CareTeamEntry lhs, CareTeamEntry rhs) {
                        int comparisonResult = 0;
                        if (lhs instanceof SortableProvider && rhs instanceof SortableProvider) {
                            SortableProvider pt1 = (SortableProvider) lhs;
                            SortableProvider pt2 = (SortableProvider) rhs;

                            comparisonResult = compareFeatured(pt1, pt2);
                            if (comparisonResult == 0) {
                                // Name order uses the same case-sensitive String.compareTo.
                                comparisonResult = pt1.getName().compareTo(pt2.getName());
                            }
                        }
                        return comparisonResult;
                    }
                }));
        sortOptions.add(new CareTeamList.SortOption(
                R.id.wp_careteam_providerlist_filter_menu_sortby_role_item,
                context.getResources().getString(R.string.wp_care_team_sorting_role_option),
                new Comparator<CareTeamEntry>() {
                    @Override
                    public int compare(CareTeamEntry lhs, CareTeamEntry rhs) {
                        int comparisonResult = 0;
                        if (lhs instanceof SortableProvider && rhs instanceof SortableProvider) {
                            // Sort featured first
                            SortableProvider pt1 = (SortableProvider) lhs;
                            SortableProvider pt2 = (SortableProvider) rhs;

                            comparisonResult = compareFeatured(pt1, pt2);
                            if (comparisonResult == 0) {
                                // Compares whole roles strings as getRolesText builds them, so an
                                // attending label at the front decides the order before the other
                                // roles do.
                                comparisonResult = pt1.getRolesText(context).compareTo(pt2.getRolesText(context));
                                if (comparisonResult == 0)
                                    comparisonResult = pt1.getName().compareTo(pt2.getName());
                            }
                        }
                        return comparisonResult;
                    }
                }));
        // Most-recently-visited order uses lastInRoom instead of the start time.
        sortOptions.add(new CareTeamList.SortOption(
                R.id.wp_careteam_providerlist_filter_menu_sortby_most_recently_visited_item,
                context.getResources().getString(R.string.wp_care_team_sorting_most_recently_visited_option),
                new Comparator<CareTeamEntry>() {
                    @Override
                    public int compare(CareTeamEntry lhs, CareTeamEntry rhs) {
                        int comparisonResult = 0;
                        if (lhs instanceof SortableProvider && rhs instanceof SortableProvider) {
                            SortableProvider pt1 = (SortableProvider) lhs;
                            SortableProvider pt2 = (SortableProvider) rhs;
                            comparisonResult = compareFeatured(pt1, pt2);
                            if (comparisonResult == 0) {
                                // Providers never in the room count as the earliest date and sort
                                // after all those who were, with the newest visit first.
                                Date pt1Date = pt1.getLastInRoom() != null ? pt1.getLastInRoom() : new Date(Long.MIN_VALUE);
                                Date pt2Date = pt2.getLastInRoom() != null ? pt2.getLastInRoom() : new Date(Long.MIN_VALUE);
                                comparisonResult = pt2Date.compareTo(pt1Date);
                                if (comparisonResult == 0) {
                                    comparisonResult = pt1.getName().compareTo(pt2.getName());
                                }
                            }
                        }
                        return comparisonResult;
                    }
                }));
        return sortOptions;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public ProviderDetails getDetails() {
        return details;
    }
}
