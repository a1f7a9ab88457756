package com.brivitra.patientengagement.core.mvvmObserver;

import java.lang.ref.WeakReference;

/**
 * This class stores an event callback that is delivered to a weakly referenced observer.
 * (Event only notifications.)
 */
final class PEEventDelegated
{
    private IPEDelegatedCallbackInternal _callback;

    /**
     * This is the internal delegation call back, which already holds the observer.
     */
    private interface IPEDelegatedCallbackInternal
    {
        void fire();
    }

    /**
     * This is the delegation call back.
     */
    interface IPEDelegatedCallback<ObserverType>
    {
        void onCallback(ObserverType observer);
    }

    /**
     * Stores the callback, holding only a weak reference to the observer.
     */
    <ObserverType> void delegate(final ObserverType observer, final IPEDelegatedCallback<ObserverType> callback)
    {
        // Only a weak reference is captured, so storing the callback does not keep the observer
        // alive.
        final WeakReference<ObserverType> weakObserver = new WeakReference<>(observer);

        _callback = new IPEDelegatedCallbackInternal()
        {
            @Override
            public void fire()
            {
                ObserverType upgraded = weakObserver.get();

                // A collected observer makes fire a no-op instead of a call with null.
                if(upgraded != null)
                {
                    callback.onCallback(upgraded);
                }
            }
        };
    }

    /**
     * Execute an event call back.
     */
    void fire()
    {
        // Throws if delegate has not been called yet, since _callback starts as null.
        _callback.fire();
    }
}
