/*
 * Links a weakly held observer to an IPEChangeEventListener through a PEDelegated, so
 * PEChangeObservable can fire old and new values at the observer's onChange. setValue and
 * bindAndFire build a PEChangeOutputs and fire _changeDelegate with it. Once the observer has been
 * collected, firing does nothing.
 */
package com.brivitra.patientengagement.core.mvvmObserver;

/**
 * Represents a link between an object and a delegate.
 */
final class PEChangeBinding<Value> extends PEBinding
{
    PEDelegated<PEChangeOutputs<Value>> _changeDelegate;

    /**
     * Sole constructor.
     */
    <ObserverType> PEChangeBinding(final ObserverType observer, final IPEChangeEventListener<ObserverType, Value> callbacks)
    {
        super(observer);
        _changeDelegate = new PEDelegated<>();
        _changeDelegate.delegate(observer, new PEDelegated.IPEDelegatedCallback<ObserverType, PEChangeOutputs<Value>>()
        {
            @Override
            public void onCallback(ObserverType observer, PEChangeOutputs<Value> outputs)
            {
                // A null outputs is passed on as null for both the old and the new value instead
                // of being dereferenced.
                if(outputs == null)
                {
                    callbacks.onChange(observer, null, null);
                }
                else
                {
                    callbacks.onChange(observer, outputs._oldValue, outputs._newValue);
                }
            }
        });
    }

    /**
     * Helper class for outputs to pass to various delegation calls.
     */
    static class PEChangeOutputs<OutputValue>
    {
        OutputValue _oldValue, _newValue;
        PEChangeOutputs(OutputValue oldValue, OutputValue newValue)
        {
            this._oldValue = oldValue;
            this._newValue = newValue;
        }
    }
}
