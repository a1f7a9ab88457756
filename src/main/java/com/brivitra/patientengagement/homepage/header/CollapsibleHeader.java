package com.brivitra.patientengagement.homepage.header;

import android.view.View;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.session.IPEPerson;

/**
 * The host of the home page's header: told when the header expands over the page (to pick
 * another person) and collapses again, and when a person is picked.
 */
public interface CollapsibleHeader {
    /**
     * @return whether the header may expand now; the host gets ready for it when so
     */
    boolean prepareForExpand();

    void expand();

    void collapse();

    /**
     * The header collapsed without a new person: the host shows its current person again.
     */
    void refresh();

    void onHeaderReset();

    void onPersonSelected(IPEPerson person);

    /**
     * @return the view drawn blurred behind the expanded header
     */
    @Nullable
    View getSnapshotView();
}
