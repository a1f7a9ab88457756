package com.brivitra.patientengagement.core.mvvmObserver;

import com.brivitra.patientengagement.core.utilities.ListUtil;
import com.brivitra.patientengagement.core.utilities.MapUtil;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton used to support lambda binding to objects via ObservableList weak references and lambda delegation.
 */
public final class PEBindingManager
{
    private static PEBindingManager instance;
    /**
     * Keys are fresh WeakReference objects, which HashMap compares by identity, so lookups by
     * observer must scan entries and compare referents rather than call get or containsKey.
     */
    private HashMap<WeakReference<Object>, List<WeakReference<PEObservable>>> bindingInfo; //Maps each weakly referenced observer to weak references of the observables it is bound to

    /**
     * Singleton.
     */
    private PEBindingManager()
    {
        //Not allowed
    }

    //Gives inner classes access to isBindingPairEmpty
    static boolean isPairEmpty(PEBindingManager manager, WeakReference key, List value)
    {
        // Static bridge so the anonymous transform in purgeEmptyBindings can call the private
        // instance check through an explicit manager.
        return manager.isBindingPairEmpty(key, value);
    }

    /**
     * Gets the current instance of this singleton.  If there is no instance it will create one.
     */
    private static PEBindingManager getInstance()
    {
        // Lazily created and not synchronized, so callers are expected to use the manager from a
        // single thread; removeBindingsFromObserver may null it out again.
        if (instance == null)
        {
            instance = new PEBindingManager();
        }
        return instance;
    }

    /**
     * Gets a list of observables for a given object (observables that the given observer is bound to)
     */
    private List<WeakReference<PEObservable>> getObservablesForObserver(final Object observer)
    {
        // A null observer has no entry; returning null here makes callers start a fresh list or
        // return early.
        if(observer == null)
        {
            return null;
        }

        return MapUtil.getFirstValueWhere(bindingInfo, new MapUtil.IConditionalPredicate<WeakReference<Object>, List<WeakReference<PEObservable>>>()
        {
            @Override
            public boolean apply(WeakReference<Object> key, List<WeakReference<PEObservable>> value)
            {
               // Identity comparison against the referent, because two WeakReference keys for the
               // same observer are never equal to each other.
               return key != null && key.get() != null && key.get() == observer;
            }
        });
    }

    /**
     * Returns whether or not the KeyValuePairs is actually storing data.
     */
    private boolean isBindingInfoEntryEmpty(Map.Entry<WeakReference<Object>, List<WeakReference<PEObservable>>> bindingPair)
    {
        return isBindingPairEmpty(bindingPair.getKey(), bindingPair.getValue());
    }

    /**
     * Returns whether or not the KeyValuePairs is actually storing data.
     */
    private boolean isBindingPairEmpty(WeakReference<Object> key, List<WeakReference<PEObservable>> value)
    {
        //If the root (Reference to some object) is orphaned (no strong references), no need to check the sub elements.
        if (key == null || key.get() == null)
        {
            // A cleared or null key makes the entry empty whatever its list holds, since no
            // observer remains to notify.
            return true;
        }

        //Loop over elements in the value, if we see one that exists, then the binding info can't be considered "Empty"
        for (WeakReference<PEObservable> weakRef : value)
        {
            // One live observable is enough to keep the entry; null or cleared references do not
            // count.
            if (weakRef != null && weakRef.get() != null)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns whether or not this singleton class is still storing bindings or not.
     */
    private boolean isStoringBindings()
    {
        // Throws if bindingInfo is null, so this is only reached after a binding has been stored.
        for (Map.Entry<WeakReference<Object>, List<WeakReference<PEObservable>>> pair : bindingInfo.entrySet())
        {
            if (!isBindingInfoEntryEmpty(pair))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Notifies this binding manager that a binding with a given observer and observable has been removed.
     * This will settle that observers relationship to the observable (which is to say, no more).
     */
    static void notifyRemovedBinding(final Object observer, final PEObservable observable)
    {
        PEBindingManager instance = getInstance();

        //Loops over all the signals, filtering all references of the observables that matches the passed in observable.
        instance.bindingInfo = MapUtil.transform(instance.bindingInfo, new MapUtil.ITransformPredicate<WeakReference<Object>, List<WeakReference<PEObservable>>>()
        {
            @Override
            public AbstractMap.SimpleEntry<WeakReference<Object>, List<WeakReference<PEObservable>>> transform(WeakReference<Object> key, List<WeakReference<PEObservable>> value)
            {
                // Only the entry for this observer is rewritten; all others pass through
                // unchanged.
                if(key != null && key.get() != null && key.get() == observer)
                {
                    List<WeakReference<PEObservable>> remainingSignals = ListUtil.filter(value, new ListUtil.IConditionalPredicate<WeakReference<PEObservable>>()
                    {
                        @Override
                        public boolean apply(WeakReference<PEObservable> observableRef)
                        {
                            // Keeps every reference except the live one pointing at this
                            // observable; null or cleared references are kept and left to
                            // purgeEmptyBindings.
                            return observableRef == null || observableRef.get() == null || observableRef.get() != observable;
                        }
                    });

                    return new AbstractMap.SimpleEntry<>(key, remainingSignals);
                }

                return new AbstractMap.SimpleEntry<>(key, value);
            }
        });
    }

    /**
     * Notifies this binding manager that an observer has bound to an observable from a function call.
     */
    static void notifyStoredBinding(final Object observer, final PEObservable observable)
    {
        final PEBindingManager instance = getInstance();
        // Purging first drops dead entries, so the lookup below cannot match a stale key and the
        // map does not grow with collected observers.
        instance.purgeEmptyBindings();

        if (instance.bindingInfo == null)
        {
            // First binding ever, or after the singleton was reset; the purge above runs on a
            // possibly null map.
            instance.bindingInfo = new HashMap<>();
        }
        List<WeakReference<PEObservable>> observables = instance.getObservablesForObserver(observer);
        if(observables == null)
        {
            observables = new ArrayList<>();
        }

        //If this observable isn't already bound to, add the observable to the list to be bound
        boolean observableAlreadyExistsInExtant = ListUtil.containsWhere(observables, new ListUtil.IConditionalPredicate<WeakReference<PEObservable>>()
        {
            @Override
            public boolean apply(WeakReference<PEObservable> item)
            {
                PEObservable observableObserverExtant = item == null ? null : item.get();
                // Prevents duplicates: binding the same observable twice leaves a single weak
                // reference in the list.
                return observableObserverExtant != null && observableObserverExtant == observable;
            }
        });

        if(!observableAlreadyExistsInExtant)
        {
            observables.add(new WeakReference<>(observable));
        }

        //Replace the observer's entry in the map, or add one if the observer hasn't been bound to yet.
        if(MapUtil.containsKeyWhere(instance.bindingInfo, new MapUtil.IConditionalPredicate<WeakReference<Object>, List<WeakReference<PEObservable>>>()
        {
            @Override
            public boolean apply(WeakReference<Object> key, List<WeakReference<PEObservable>> value)
            {
                Object otherObserver = key == null ? null : key.get();
                return otherObserver != null && otherObserver == observer;
            }
        }))
        {
            // A new WeakReference replaces the old key, because the stored key cannot be found by
            // equality.
            instance.bindingInfo = MapUtil.replaceWhere(instance.bindingInfo, new WeakReference<>(observer), observables, new MapUtil.IConditionalPredicate<WeakReference<Object>, List<WeakReference<PEObservable>>>()
            {
                @Override
                public boolean apply(WeakReference<Object> key, List<WeakReference<PEObservable>> value)
                {
                    Object extantObserver = key == null ? null : key.get();
                    return extantObserver != null && extantObserver == observer;
                }
            });
        }
        else
        {
            // New list under a new weak key; the observer itself is never strongly held by the
            // manager.
            instance.bindingInfo.put(new WeakReference<>(observer), observables);
        }
    }

    /**
     * Removes key-value pairs from the map that do not contain any active references, and drops released references from the rest.
     */
    @SuppressWarnings("ConstantConditions")
    private void purgeEmptyBindings()
    {
        bindingInfo = MapUtil.transform(bindingInfo, new MapUtil.ITransformPredicate<WeakReference<Object>, List<WeakReference<PEObservable>>>()
        {
            @Override
            public AbstractMap.SimpleEntry<WeakReference<Object>, List<WeakReference<PEObservable>>> transform(WeakReference<Object> key, List<WeakReference<PEObservable>> value)
            {
                if(isPairEmpty(PEBindingManager.this, key, value))
                {
                    // Returning null drops the whole entry from the transformed map.
                    return null;
                }

                value = ListUtil.filter(value, new ListUtil.IConditionalPredicate<WeakReference<PEObservable>>()
                {
                    @Override
                    public boolean apply(WeakReference<PEObservable> item)
                    {
                        // Strips cleared and null observable references from entries that survive.
                        return item != null && item.get() != null;
                    }
                });

                return new AbstractMap.SimpleEntry<>(key, value);
            }
        });
    }

    /**
     * Removed any referenced bindings to this object from it's list of current bindings.
     * Can be called at the beginning of an objects life cycle to enforce binding cleanup.
     */
    public static void removeBindingsFromObserver(final Object observer)
    {
        PEBindingManager instance = getInstance();
        List<WeakReference<PEObservable>> observables = instance.getObservablesForObserver(observer);

        if(observables == null)
        {
            return;
        }

        for(WeakReference<PEObservable> observable : observables)
        {
            PEObservable liveObservable = observable == null ? null : observable.get();
            if(liveObservable != null)
            {
                // Each live observable removes this observer's binding itself; the referent is
                // read once so it cannot be cleared in between.
                liveObservable.removeObserver(observer);
            }
        }

        // Drops the observer's entry; the predicate keeps the entries of other observers.
        instance.bindingInfo = MapUtil.filter(instance.bindingInfo, new MapUtil.IConditionalPredicate<WeakReference<Object>, List<WeakReference<PEObservable>>>()
        {
            @Override
            public boolean apply(WeakReference<Object> key, List<WeakReference<PEObservable>> value)
            {
                Object currentObserver = key == null ? null : key.get();
                return currentObserver != observer;
            }
        });

        //If we have no bindings left, we no longer need to keep the singleton.
        if(!instance.isStoringBindings())
        {
            // Discarding the singleton frees the map; the next stored binding creates a new
            // instance.
            PEBindingManager.instance = null;
        }
    }
}
