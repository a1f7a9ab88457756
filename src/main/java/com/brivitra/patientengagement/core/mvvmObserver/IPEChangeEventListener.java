/*
 * Callback that receives the observer together with the old and new values of a change.
 */
package com.brivitra.patientengagement.core.mvvmObserver;

public interface IPEChangeEventListener<ObserverType, Value>
{
    void onChange(ObserverType observer, Value oldValue, Value newValue);
}
