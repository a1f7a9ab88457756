package com.brivitra.patientengagement.core.mvvmObserver;

import java.lang.ref.WeakReference;

/**
 * Represents a link between an object and a delegate.
 */
@SuppressWarnings("unchecked")
abstract class PEBinding
{
    private WeakReference<Object> _weakObserver;

    /**
     * Sole constructor.
     */
    <ObserverType> PEBinding(ObserverType observer)
    {
        // Only a weak reference is held, so a binding never keeps its observer alive; once the
        // observer is collected the binding reports it as gone.
        _weakObserver = new WeakReference<>(observer);
    }

    /**
     * Returns whether or not this binding contains the given observer.
     */
    final boolean containsObserver(Object observer)
    {
        // Compares by identity, not equals, and a null observer never matches, even after the
        // referent has been cleared.
        return observer != null && _weakObserver != null && _weakObserver.get() == observer;
    }

    /**
     * Returns this binding's observer, if it still exists.
     */
    final Object getObserver()
    {
        return _weakObserver == null ? null : _weakObserver.get();
    }

    /**
     * Returns whether or not this binding's observer still exists in memory.
     */
    final boolean observerStillAllocated()
    {
        return _weakObserver != null && _weakObserver.get() != null;
    }
}
