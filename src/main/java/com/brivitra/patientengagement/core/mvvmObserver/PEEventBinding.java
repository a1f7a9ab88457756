package com.brivitra.patientengagement.core.mvvmObserver;

/**
 * Element that keeps track of the bindings in POEObservable, giving it weak reference access to event notification classes based on a delegate.
 */
@SuppressWarnings("unchecked")
class PEEventBinding extends PEBinding
{
    final PEEventDelegated _eventDelegate;

    /**
     * Standard constructor.  At the very least, we must have the given IPEEventListener in order to hook up our observer to whoever registers and ultimately is notified in the future of binding events.
     */
    <ObserverType> PEEventBinding(final ObserverType observer, final IPEEventListener<ObserverType> callbacks)
    {
        super(observer);
        // Holds the callback through a weak observer reference, so the binding neither keeps the
        // observer alive nor calls it after collection.
        _eventDelegate = new PEEventDelegated();
        _eventDelegate.delegate(observer, new PEEventDelegated.IPEDelegatedCallback<ObserverType>()
        {
            @Override
            public void onCallback(ObserverType observer)
            {
                // Gets the live observer passed in by the delegate, not the constructor argument,
                // which is only weakly captured.
                callbacks.onEvent(observer);
            }
        });
    }
};
