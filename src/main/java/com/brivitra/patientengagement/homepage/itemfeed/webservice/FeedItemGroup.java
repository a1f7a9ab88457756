/*
 * Represents one subject's slice of the mixed feed, holding its feed items, linked accounts,
 * explore-more group and zero-state icon key under an account ID. findPerson resolves that ID
 * against the session's user and person list, so callers can tell whose items these are.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.exploremore.ExploreMoreGroup;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.FeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts.LinkedAccountsResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedItemGroup
{
    @SerializedName("FeedItems")
    private List<FeedItem> feedItems;
    @SerializedName("AccountID")
    private String accountId;
    @SerializedName("LinkedAccounts")
    private LinkedAccountsResponse linkedAccounts;
    @SerializedName("ExploreMoreGroupItem")
    private ExploreMoreGroup exploreMoreGroupItem;
    @SerializedName("ZeroStateIconKey")
    private String zeroStateIconKey;

    /**
     * Returns null for a null context and the session user when the group has no account ID.
     * Otherwise it returns the person whose identifier matches, and null when no person matches or
     * the person list is null.
     */
    public IPEPerson findPerson(final UserContext context)
    {
        if (context == null)
        {
            return null;
        }
        else if (accountId == null)
        {
            return context.getUser();
        }
        else
        {
            List<IPEPerson> personList = context.getPersonList();
            if (personList != null)
            {
                for (final IPEPerson person : personList)
                {
                    // Comparison ignores case, so "ABC" matches "abc"; the first match wins, so
                    // duplicate identifiers resolve to the earlier person in the list.
                    if (person.getIdentifier().equalsIgnoreCase(accountId))
                    {
                        return person;
                    }
                }
            }
        }
        return null;
    }

    public FeedItemGroup(String accountId, List<FeedItem> feedItems)
    {
        this.accountId = accountId;
        this.feedItems = feedItems;
    }

    /**
     * Lets Gson build an instance before filling the fields from JSON; fields absent from the
     * reply stay null.
     */
    public FeedItemGroup()
    {
    }

    public ExploreMoreGroup getExploreMoreGroupItem()
    {
        return exploreMoreGroupItem;
    }

    public List<FeedItem> getFeedItems()
    {
        return feedItems;
    }

    public LinkedAccountsResponse getLinkedAccounts()
    {
        return linkedAccounts;
    }

    public String getZeroStateIconKey()
    {
        return zeroStateIconKey;
    }

    public String getAccountId()
    {
        return accountId;
    }
}
