/*
 * Feed item built in code around a person and a feed count, rather than read from JSON through
 * annotated fields. Its sidebar is never shown, and the count can be changed later.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.homepage.R;

public class PersonFeedItem extends FeedItem {

    IPEPerson person;
    int feedTotal;

    public PersonFeedItem(IPEPerson person, int feedTotal) {
        this.person = person;
        this.feedTotal = feedTotal;
    }

    public int getFeedTotal() {
        return feedTotal;
    }
    public IPEPerson getPerson() {
        return person;
    }

    @Override
    public int getViewHolderLayoutId()
    {
        return R.layout.wp_hmp_feed_person;
    }

    public void setFeedTotal(int feedTotal) {
        this.feedTotal = feedTotal;
    }

    @Keep
    public PersonFeedItem() {

    }
    @Override
    public boolean shouldShowSideBar(){
        return false;
    }
}
