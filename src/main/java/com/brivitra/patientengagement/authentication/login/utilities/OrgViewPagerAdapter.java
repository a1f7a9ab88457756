/*
 * Feeds a ViewPager2 with one page per organization in list order, plus a trailing
 * add-organization page when enabled. Positions past the list yield no organization and become
 * that add page. Stable item ids come from a map of org id to long that is never cleared, so an
 * organization keeps its id across setOrgs calls, letting the pager keep or drop existing
 * fragments.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brivitra.patientengagement.authentication.login.fragments.AddOrgFragment;
import com.brivitra.patientengagement.authentication.login.fragments.OrgFragment;
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrgViewPagerAdapter extends FragmentStateAdapter {

    private boolean _showAddOrg;
    private List<OrganizationLogin> _orgs = null;
    /**
     * Org id to stable item id; ids are assigned once in getIdForOrg and are distinct.
     */
    private final Map<String, Long> _orgIds = new HashMap<>();

    public OrgViewPagerAdapter(@NonNull Fragment fragment, boolean showAddOrg) {
        super(fragment);
        _showAddOrg = showAddOrg;
    }

    public void setOrgs(List<OrganizationLogin> orgs) {
        _orgs = orgs;
        notifyDataSetChanged();
    }

    public OrganizationLogin getOrgAtPosition(int position) {
        if (_orgs == null) {
            return null;
        }
        // Positions at or past the list size return null, which createFragment and getItemId treat
        // as the add page.
        if (position < _orgs.size()) {
            return _orgs.get(position);
        }
        return null;
    }

    public void setShowAddOrg(boolean showAddOrg) {
        _showAddOrg = showAddOrg;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        OrganizationLogin org = getOrgAtPosition(position);
        if (org == null) {
            return new AddOrgFragment();
        }
        // The flag is true only for the first page.
        return OrgFragment.getInstance(org, position == 0);
    }

    @Override
    public int getItemCount() {
        // With 3 orgs and the add page shown this is 4, and position 3 is the add page.
        return _orgs == null ? (_showAddOrg ? 1 : 0) : (_showAddOrg ? 1 : 0) + _orgs.size();
    }

    @Override
    public long getItemId(int position) {
        OrganizationLogin org = getOrgAtPosition(position);
        if (org == null) {
            // The add page's fixed id; containsItem maps -1 back to whether that page is shown.
            return -1;
        }
        return getIdForOrg(org);
    }

    @Override
    public boolean containsItem(long itemId) {
        if (itemId == -1) {
            return _showAddOrg;
        }
        String orgId = null;
        // Reverse lookup of the org id for this item id, then a check that the org is still in the
        // current list.
        for (String id : _orgIds.keySet()) {
            if (_orgIds.get(id) == itemId) {
                orgId = id;
            }
        }
        if (orgId == null || _orgs == null) {
            return false;
        }
        for (OrganizationLogin org : _orgs) {
            if (StringUtils.isEqual(org.getOrgId(), orgId)) {
                return true;
            }
        }
        return false;
    }

    private long getIdForOrg(OrganizationLogin org) {
        if (_orgIds.containsKey(org.getOrgId())) {
            return _orgIds.get(org.getOrgId());
        } else {
            // New ids are one past the largest so far: with ids 0 and 1 taken, the next org gets
            // 2; an empty map gives 0.
            long maxValue = 0;
            for (String key : _orgIds.keySet()) {
                if (_orgIds.get(key) >= maxValue) {
                    maxValue = _orgIds.get(key) + 1;
                }
            }
            _orgIds.put(org.getOrgId(), maxValue);
            return maxValue;
        }
    }

    public int getPositionOfOrg(String orgId) {
        if (_orgs == null) {
            return -1;
        }
        for (int i = 0; i < _orgs.size(); i++) {
            if (_orgs.get(i).getOrgId().equals(orgId)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsOrg(String orgId) {
        return getPositionOfOrg(orgId) > -1;
    }

}
