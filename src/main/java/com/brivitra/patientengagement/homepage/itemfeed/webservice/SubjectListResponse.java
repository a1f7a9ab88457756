/*
 * Wraps the mixed feed reply as a Gson-decoded list of FeedItemGroup, one per subject, returned as
 * is and possibly null.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectListResponse
{
    @SerializedName("Subjects")
    private List<FeedItemGroup> subjects;

    public List<FeedItemGroup> getSubjects()
    {
        return subjects;
    }
}
