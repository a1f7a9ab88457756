package com.brivitra.patientengagement.core.mvvmObserver;

/**
 * Represents a value can be observed for updates.
 */
public final class PEChangeObservable<Value> extends PEObservable<PEChangeBinding<Value>>
{
    private Value _value;

    /**
     * Standard Constructor. allows adjusting the value directly (set at beginning) while treating the edits as observables.
     * @param value Value of the item you wish to watch.
     */
    public PEChangeObservable(Value value)
    {
        _value = value;
    }

    /**
     * Returns the stored value of the given observable.
     */
    static Object getStoredValue(PEChangeObservable observable)
    {
        // Package access to the raw value of any instance, bypassing the generic getter.
        return observable._value;
    }

    /**
     * Binds an observer to the value of the current class.
     * @param observer The object observing the value.
     * @param eventListener Method that attempts to subscribe to changes of elements of the observable object.
     */
    public <ObserverType> void bind(ObserverType observer, IPEChangeEventListener<ObserverType, Value> eventListener)
    {
        storeBinding(new PEChangeBinding<>(observer, eventListener));
    }

    /**
     * Binds an observer to the value of the current class and immediately notifies it of the current value.
     * @param observer The object observing the value.
     * @param changeCallback Method that attempts to subscribe to changes of elements of the observable object.
     */
    public <ObserverType> void bindAndFire(ObserverType observer, IPEChangeEventListener<ObserverType, Value> changeCallback)
    {
        PEChangeBinding<Value> binding = new PEChangeBinding<>(observer, changeCallback);
        storeBinding(binding);
        // The initial notification reports the old value as null, so the listener cannot tell a
        // first fire from a change from null; only this new binding is fired.
        binding._changeDelegate.fire(new PEChangeBinding.PEChangeOutputs<>((Value) null, _value));
    }

    /**
     * Retrieves the value of the current class.
     * @return the stored value
     */
    public Value getValue()
    {
        return _value;
    }

    /**
     * Setter that assigns a new value to the class and fires off listeners.
     * @param value the new value that was assigned.
     */
    public void setValue(final Value value)
    {
        final Value oldValue = _value;
        // The value is stored before any listener runs, so a listener calling getValue sees the
        // new value.
        this._value = value;

        performActionOnEachBinding(new IAction<PEChangeBinding<Value>>()
        {
            @Override
            public void performAction(PEChangeBinding<Value> binding)
            {
                // Reads _value at fire time, not the parameter, so if a listener sets a new value
                // the later bindings get that newer value as their new value while oldValue stays
                // the same.
                binding._changeDelegate.fire(new PEChangeBinding.PEChangeOutputs<>(oldValue, _value));
            }
        });
    }
}
