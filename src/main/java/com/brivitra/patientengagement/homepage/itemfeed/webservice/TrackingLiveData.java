/*
 * Extends MutableLiveData to call a listener whenever it becomes active, and keeps weak references
 * to FeedObserver registrations so other code can list them. Each override first runs the LiveData
 * base behavior and then updates the weak list.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TrackingLiveData<T> extends MutableLiveData<T>
{
    public interface ActivationListener
    {
        void onActivated();
    }
    private ActivationListener listener;
    /**
     * The references are weak, so being listed here never keeps an observer alive; cleared entries
     * stay until removeObservers prunes them.
     */
    private List<WeakReference<FeedLiveModel.FeedObserver>> weakObservers = new ArrayList<>();

    public TrackingLiveData(ActivationListener listener)
    {
        this.listener = listener;
    }

    /**
     * Returns the live list itself, so callers see later changes and may meet cleared references.
     */
    public List<WeakReference<FeedLiveModel.FeedObserver>> getWeakObservers()
    {
        return weakObservers;
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer)
    {
        super.observe(owner, observer);
        // Only FeedObserver instances are listed; any other Observer is still registered with
        // LiveData.
        if (observer instanceof FeedLiveModel.FeedObserver)
        {
            weakObservers.add(new WeakReference<>((FeedLiveModel.FeedObserver)observer));
        }
    }

    @Override
    protected void onActive()
    {
        // LiveData calls this each time its active observer count goes from zero to one, so the
        // listener can fire more than once.
        super.onActive();
        if (listener != null)
        {
            listener.onActivated();
        }
    }

    @Override
    public void removeObserver(Observer<? super T> observer)
    {
        super.removeObserver(observer);
        if (observer instanceof FeedLiveModel.FeedObserver)
        {
            // Matches by identity, and the break ends the loop right after the list is modified.
            for (WeakReference<FeedLiveModel.FeedObserver> observerRef : weakObservers)
            {
                if (observerRef.get() == observer)
                {
                    weakObservers.remove(observerRef);
                    break;
                }
            }
        }
    }

    @Override
    public void removeObservers(LifecycleOwner owner)
    {
        super.removeObservers(owner);
        // This owner's observers leave through removeObserver; only cleared references are pruned here.
        for (int i = weakObservers.size() - 1; i >= 0; i--)
        {
            if (weakObservers.get(i).get() == null)
            {
                weakObservers.remove(i);
            }
        }
    }

}
