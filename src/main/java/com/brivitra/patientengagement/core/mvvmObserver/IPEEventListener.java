package com.brivitra.patientengagement.core.mvvmObserver;

/**
 * Provides a function that Observers will run when receiving a PEEventListener event notification.
 */
public interface IPEEventListener<ObserverType>
{
    /**
     * Callback performed when the event fires.
     * @param observer is the Observer object associated with the PEEventListener event notification.
     */
    void onEvent(ObserverType observer);
}
