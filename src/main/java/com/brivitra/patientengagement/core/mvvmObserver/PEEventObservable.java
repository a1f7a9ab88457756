package com.brivitra.patientengagement.core.mvvmObserver;

/**
 * A class the allows classes with an Observer signature to subscribe to specialty events
 * Does not track state or state changes in any way, and will only act on events thrown from an object with an Observable signature.
 */
@SuppressWarnings("unchecked")
public final class PEEventObservable extends PEObservable<PEEventBinding>
{
    /**
     * Standard constructor.
     */
    public PEEventObservable()
    {
        super();
    }

    /**
     * Binds an observer to an event with the current class.
     * @param observer The observer object that contains the fire method.
     * @param callbacks Represents the method, delegate, and lambda function that will be called on the firing of an event.
     */
    public <ObserverType> void bind(ObserverType observer, IPEEventListener<ObserverType> callbacks)
    {
        // Each call adds a binding; the callbacks are reached only through a weak reference to the
        // observer.
        storeBinding(new PEEventBinding(observer, callbacks));
    }

    /**
     * Fires the event. Allows the publisher to fire off the event.
     */
    public void fire()
    {
        // Nothing is stored between fires, so an observer bound after a fire never sees it.
        performActionOnEachBinding(new IAction<PEEventBinding>()
        {
            @Override
            public void performAction(PEEventBinding binding)
            {
                // A collected observer's callback is skipped inside the delegate.
                binding._eventDelegate.fire();
            }
        });
    }
}
