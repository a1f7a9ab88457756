/*
 * Callback that receives the observer and the info object of an event that fired.
 */
package com.brivitra.patientengagement.core.mvvmObserver;

public interface IPEEventInfoListener<ObserverType, EventInfo>
{
    void onEvent(ObserverType observer, EventInfo eventInfo);
}
