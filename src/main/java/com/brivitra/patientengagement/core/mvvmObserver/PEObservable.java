package com.brivitra.patientengagement.core.mvvmObserver;

import com.brivitra.patientengagement.core.utilities.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The base observable data type used in PE MVVM architecture. The observable objects must provides a way to
 * store the observers (bindings), remove the observers and notify the observers of changes. An observer actually
 * bind to an Observable with a binding of PEBinding or its subclass.
 */
public abstract class PEObservable<BindingType extends PEBinding> {

    /**
     * Bindings are kept in insertion order and notified in that order.
     */
    private List<BindingType> _bindings = new ArrayList<>();

    /**
     * Performs an action on all current bindings.
     *
     * Before iterating, the list of bindings is filtered to discard bindings whose observers are no longer
     * allocated, so the action is never performed on a binding whose observer has been deallocated.
     *
     * @param action the action to perform on each binding
     */
    void performActionOnEachBinding(IAction<BindingType> action){
        // Bindings whose observers are gone are pruned on every notification, so the list only
        // shrinks here.
        _bindings = ListUtil.filter(_bindings ,new ListUtil.IConditionalPredicate<BindingType>() {
            @Override
            public boolean apply(BindingType binding) {
                return binding.observerStillAllocated();
            }
        });

        // the filter may return null; start over with a fresh list
        if(_bindings == null){
            _bindings = new ArrayList<>();
        }

        // Iterates the field itself, so an action that binds or unbinds during the loop would
        // modify the list being iterated.
        for(BindingType bind : _bindings){
            action.performAction(bind);
        }
    }

    /**
     * Removes the binding of a given observer to this observable.
     * @param observer the observer to be removed
     */
    public void removeObserver(final Object observer) {
        _bindings = ListUtil.filter(_bindings, new ListUtil.IConditionalPredicate<BindingType>() {
            @Override
            public boolean apply(BindingType bind) {
                return !bind.containsObserver(observer);
            }
        });
        // The manager is told even when the observer had no binding here.
        PEBindingManager.notifyRemovedBinding(observer, this);
    }

    /**
     * Binds a observer to this observable with given binding.
     * @param binding the binding
     */
    void storeBinding(BindingType binding) {
        final Object observer = binding.getObserver();
        // A binding without an observer could never be matched or removed, so it is not stored.
        if(observer == null) { // observer is null, return before adding to bindings
            return;
        }

        // prior to storing this binding, drop bindings whose observers are gone
        // and any existing binding of the same observer
        _bindings = ListUtil.filter(_bindings, new ListUtil.IConditionalPredicate<BindingType>() {
            @Override
            public boolean apply(BindingType binding) {
                final Object observer2 = binding.getObserver();
                if (observer2 == null) {
                    return false;
                } else return observer2 != observer;
            }
        });

        if(_bindings == null){
            _bindings = new ArrayList<>();
        }

        _bindings.add(binding);

        // Called after the binding is added so the manager sees the stored state.
        PEBindingManager.notifyStoredBinding(observer, this);
    }

    interface IAction<BindingType> {
        void performAction(BindingType binding);
    }

}
