/*
 * A questionnaire series: one series answer id, the candidate questionnaire ids and a category,
 * filled by Gson and carried through a Parcel. pickQuestionnaireId chooses one candidate from a
 * seed built from its inputs, and getType maps the category onto the nested TaskCategory enum.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.Category;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class QuestionnaireSeries implements Parcelable {
    @SerializedName("SeriesAnswerID")
    private String seriesAnswerId;
    @SerializedName("QuestionnaireIDs")
    private List<String> questionnaireIds;
    @SerializedName("PersistentQuestionnaireType")
    private Category category;

    public QuestionnaireSeries() {
    }

    /**
     * The category must be non-null here, since fromCategory calls getValue on it.
     */
    public QuestionnaireSeries.TaskCategory getType() {
        return QuestionnaireSeries.TaskCategory.fromCategory(this.category);
    }

    public String getSeriesAnswerId() {
        // A null id is reported as an empty string so callers can concatenate it.
        return this.seriesAnswerId != null ? this.seriesAnswerId : "";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.seriesAnswerId);
        dest.writeStringList(this.questionnaireIds);
        dest.writeParcelable(this.category, flags);
    }

    public QuestionnaireSeries(Parcel in) {
        this.seriesAnswerId = in.readString();
        // readStringList fills an existing list rather than returning one, so the list is created
        // first.
        this.questionnaireIds = new ArrayList();
        in.readStringList(this.questionnaireIds);
        this.category = (Category)in.readParcelable(Category.class.getClassLoader());
    }

    /**
     * Returns the chosen questionnaire id joined to seriesAnswerId by an underscore, or an empty
     * string when seriesAnswerId is null or the list is null or empty. With ids ["A","B"] and
     * seriesAnswerId "S", the result is "A_S" or "B_S". A null argument is concatenated as the
     * text "null".
     */
    public String pickQuestionnaireId(String patEncPsrId, String noteID) {
        if (this.seriesAnswerId != null && this.questionnaireIds != null && this.questionnaireIds.size() > 0) {
            // Seeded from the inputs so the same inputs always pick the same questionnaire
            String key = patEncPsrId + noteID + this.seriesAnswerId;
            // String.hashCode and java.util.Random are both fully defined by the Java platform, so
            // the same key yields the same index on every device and run.
            Random generator = new Random((long)key.hashCode());
            // nextInt returns a value from 0 to size minus 1, and the earlier check guarantees
            // size is at least 1.
            int index = generator.nextInt(this.questionnaireIds.size());
            return this.questionnaireIds.get(index) + "_" + this.seriesAnswerId;
        } else {
            return "";
        }
    }

    public static final Creator<QuestionnaireSeries> CREATOR = new Creator<QuestionnaireSeries>() {
        public QuestionnaireSeries createFromParcel(Parcel source) {
            return new QuestionnaireSeries(source);
        }

        public QuestionnaireSeries[] newArray(int size) {
            return new QuestionnaireSeries[size];
        }
    };

    public static enum TaskCategory {
        GENERAL(1),
        SYMPTOM_CHECK_IN(2),
        INVALID(-1);

        private final int _value;

        private TaskCategory(int value) {
            this._value = value;
        }

        /**
         * A linear scan over the constants; any value with no match, such as 0 or 3, returns
         * INVALID.
         */
        public static QuestionnaireSeries.TaskCategory fromCategory(Category category) {
            int categoryValue = category.getValue();
            QuestionnaireSeries.TaskCategory[] categories = values();
            int count = categories.length;

            for(int i = 0; i < count; ++i) {
                QuestionnaireSeries.TaskCategory tc = categories[i];
                if(tc._value == categoryValue) {
                    return tc;
                }
            }

            return INVALID;
        }

        public int getValue() {
            return this._value;
        }
    }
}
