package com.brivitra.patientengagement.happeningsoon.interfaces;

import android.content.Context;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.happeningsoon.models.HappeningSoonEvent;

import java.util.ArrayList;

/**
 * Source of the events a Happening Soon screen shows; it is Parcelable so it can travel in a
 * Bundle or Intent with the screen.
 */
public interface HappeningSoonDataSource extends Parcelable {
    /**
     * Get the list of HappeningSoonEvents that should be displayed.
     * @return an ArrayList<HappeningSoonEvent> containing the items to be shown
     */
    ArrayList<HappeningSoonEvent> getItems();
    /**
     * Returns a boxed Boolean, so callers that unbox it must not get null back.
     */
    Boolean isItemShown(HappeningSoonItem item);

    /**
     * When an item has a page host, offer it the opportunity to attach its protocol to the host
     * @param item item to be attached.
     * @param host host to be attached to.
     */
    void attachHost(HappeningSoonItem item, IComponentHost host);

    /**
     * Display the content defined by this data source.
     * @param callback Callback to call upon success. Called with no arguments.
     * @param errorHandler Called in the event of a faulted task.
     */
    void showWithCallbacks(Runnable callback, Runnable errorHandler, Context context);
}
