package com.brivitra.patientengagement.core.mvvmObserver;

/**
 * A class the allows classes with an Observer signature to subscribe to specialty events
 * Does not track state or state changes in any way, and will only act on events thrown from an object with an Observable signature.
 */
public final class PEEventInfoObservable<EventInfo> extends PEObservable<PEEventInfoBinding<EventInfo>>
{
    /**
     * Binds an observer to an event with the current class.
     * @param observer The observer object that contains the fire method.
     * @param callbacks Represents the method, delegate, and lambda function that will be called on the firing of an event.
     */
    public <ObserverType> void bind(ObserverType observer, IPEEventInfoListener<ObserverType, EventInfo> callbacks)
    {
        // Each call stores a new binding; whether rebinding the same observer replaces an old one
        // depends on storeBinding.
        storeBinding(new PEEventInfoBinding<>(observer, callbacks));
    }

    /**
     * Fires the event. Allows the publisher to fire off the event.
     */
    public void fire(final EventInfo eventInfo)
    {
        // The same eventInfo instance goes to every binding in turn, so one listener's change to
        // it is visible to the next.
        performActionOnEachBinding(new IAction<PEEventInfoBinding<EventInfo>>()
        {
            @Override
            public void performAction(PEEventInfoBinding<EventInfo> binding)
            {
                // Bindings whose observer has been collected skip the callback inside the
                // delegate.
                binding._eventDelegate.fire(eventInfo);
            }
        });
    }
}
