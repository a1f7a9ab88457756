package com.brivitra.patientengagement.core.mvvmObserver;

import java.lang.ref.WeakReference;

/**
 * Class for storing a callback that is delivered to a weakly referenced observer.
 */
final class PEDelegated<Outputs>
{
    private IPEDelegatedCallbackInternal<Outputs> _callback;

    /**
     * This is the internal delegation call back, which already holds the observer.
     */
    private interface IPEDelegatedCallbackInternal<Outputs>
    {
        void fire(Outputs outputs);
    }

    /**
     * This is the delegation call back.
     */
    interface IPEDelegatedCallback<ObserverType, Outputs>
    {
        void onCallback(ObserverType observer, Outputs outputs);
    }

    /**
     * Stores the callback, holding only a weak reference to the observer.
     */
    <ObserverType> void delegate(final ObserverType observer, final IPEDelegatedCallback<ObserverType, Outputs> callback)
    {
        // The callback is stored with only a weak reference, so the observer can be collected
        // while the delegate lives on.
        final WeakReference<ObserverType> weakObserver = new WeakReference<>(observer);

        _callback = new IPEDelegatedCallbackInternal<Outputs>()
        {
            @Override
            public void fire(Outputs outputs)
            {
                ObserverType upgraded = weakObserver.get();

                // If the observer was collected the fire is silently dropped; the listener is
                // never called with null.
                if(upgraded != null)
                {
                    callback.onCallback(upgraded, outputs);
                }
            }
        };
    }

    /**
     * Execute an event call back.
     */
    void fire(Outputs outputs)
    {
        // Throws if delegate was never called, since _callback starts as null.
        _callback.fire(outputs);
    }
}
