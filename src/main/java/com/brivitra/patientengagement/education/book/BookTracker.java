/*
 * Queues a timestamped status item for each page status change, then sends everything queued in
 * one update request when pause or release is called. The add and the send are synchronized on the
 * same instance, so a change can't slip in between copying and clearing the queue.
 */
package com.brivitra.patientengagement.education.book;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.education.EducationWebServiceLocator;
import com.brivitra.patientengagement.education.enums.PageStatus;
import com.brivitra.patientengagement.education.models.EducationPage;
import com.brivitra.patientengagement.education.models.EducationStatusItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Collects the page status changes of an encounter's education book and sends them to the server
 * when the book leaves the screen.
 */
public class BookTracker {
    private final EncounterContext encounterContext;
    private final List<EducationStatusItem> pending = new ArrayList<>();

    public BookTracker(EncounterContext encounterContext) {
        this.encounterContext = encounterContext;
    }

    public synchronized void trackStatusChange(PageStatus status, EducationPage page) {
        // The timestamp records when the change happened, not when it is sent.
        pending.add(new EducationStatusItem(page.getIedId(), status, new Date()));
    }

    public void pause() {
        send();
    }

    public void release() {
        send();
    }

    private synchronized void send() {
        IPEEncounter encounter = encounterContext.getEncounter();
        // Without an encounter the items are not cleared, so they stay queued for the next pause
        // or release.
        if (pending.isEmpty() || encounter == null) {
            return;
        }
        // The queue is copied and then cleared, so the request gets its own list and later changes
        // start a new batch.
        List<EducationStatusItem> statuses = new ArrayList<>(pending);
        pending.clear();
        EducationWebServiceLocator.getInstance().updateEducationStatus(statuses, encounterContext,
                encounter.getIdentifier(), encounter.getUniversalIdentifier()).run();
    }
}
