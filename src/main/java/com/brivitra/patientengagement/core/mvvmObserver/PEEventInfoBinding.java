package com.brivitra.patientengagement.core.mvvmObserver;

/**
 * Element that keeps track of the bindings in POEObservable, giving it weak reference access to event notification classes based on a delegate.
 */
@SuppressWarnings("unchecked")
class PEEventInfoBinding<EventInfo> extends PEBinding
{
    final PEDelegated<EventInfo> _eventDelegate;

    /**
     * Standard constructor.  At the very least, we must have the given IPEEventInfoListener in order to hook up our observer to whoever registers and ultimately is notified in the future of binding events.
     */
    <ObserverType> PEEventInfoBinding(final ObserverType observer, final IPEEventInfoListener<ObserverType, EventInfo> callbacks)
    {
        super(observer);
        // Event info passes straight through as the delegate's output type, with no wrapper
        // object.
        _eventDelegate = new PEDelegated<>();

        _eventDelegate.delegate(observer, new PEDelegated.IPEDelegatedCallback<ObserverType, EventInfo>()
        {
            @Override
            public void onCallback(ObserverType observer, EventInfo eventInfo)
            {
                // The observer here is the one recovered from the weak reference, and a collected
                // observer means this is never reached.
                callbacks.onEvent(observer, eventInfo);
            }
        });
    }
};
