package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.Category;
import com.google.gson.annotations.SerializedName;

/**
 * Model for education point categories.
 *
 */

public class EducationPoint implements Parcelable {
    @SerializedName("EducationPointID")
    private String educationPointId;

    @SerializedName("EducationPointStatus")
    private Category status;

    /**
     * Constructs a new instance of this class from the values of the given parcel.
     * @param source the source Parcel to use for member value assignment.
     */
    public EducationPoint(Parcel source) {
        educationPointId = source.readString();
        // Field order must mirror writeToParcel: the id first, then the status.
        status = source.readParcelable(Category.class.getClassLoader());

    }

    public String getEducationPointId() {
        return educationPointId;
    }

    public EducationPointType getType() {
        // Throws if status is null; a status value with no matching type gives GENERIC.
        return EducationPointType.fromCategoryValue(status.getValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(educationPointId);
        dest.writeParcelable(status, flags);
    }

    public static final Parcelable.Creator<EducationPoint> CREATOR = new Parcelable.Creator<EducationPoint>() {
        @Override
        public EducationPoint createFromParcel(Parcel source) {
            return new EducationPoint(source);
        }

        @Override
        public EducationPoint[] newArray(int size) {
            return new EducationPoint[size];
        }
    };

    /**
     * Categories for Education Points
     */
    public enum EducationPointType {
        /**
         * Generic to do item
         */
        GENERIC(0),

        /**
         * Things to understand type
         */
        UNDERSTAND(2),

        /**
         * Things to ask type
         */
        QUESTIONS(4);

        private final long _val;

        EducationPointType(long val) {
            _val = val;
        }

        /**
         * Find corresponding category from the long key
         * @param catValue the long key to look up
         * @return the matching EducationPointType, GENERIC if none matches
         */
        public static EducationPointType fromCategoryValue(long catValue) {
            // Unknown values, including 1 and 3, fall back to GENERIC instead of failing.
            EducationPointType res = EducationPointType.GENERIC;
            for (EducationPointType cat : EducationPointType.values()) {
                if (cat.getLongValue() == catValue) {
                    res = cat;
                    break;
                }
            }
            return res;
        }

        /**
         * @return The long key of this category
         */
        public long getLongValue() {
            return _val;
        }
    }
}
