package com.brivitra.patientengagement.core.model;

import androidx.lifecycle.ViewModel;

/**
 * LiveModel is used by controllers such as Fragments and Activities to keep track
 * of a model object. LiveModel stores any info related to the network calls and logic
 * that the model is relying on so the controller can just deal with the data collected
 * from those methods.
 */
public abstract class LiveModel extends ViewModel {
    /**
     * Public and unsynchronized, so subclasses and callers may write it directly; starts as
     * UNSPECIFIED until the first action runs.
     */
    public LoadingStatus _loadingStatus;

    public LiveModel() {
        _loadingStatus  = LoadingStatus.UNSPECIFIED;
    }

    /**
     * Gets the LoadingStatus that related to the actions this model is performing
     * @return The LoadingStatus that this model is in.
     */
    public LoadingStatus getLoadingStatus(){
        return _loadingStatus;
    }

    /**
     * Lets a controller expose the LiveModel it owns without revealing its concrete subclass.
     */
    public interface ILiveModelHolder {
        LiveModel getLiveModel();
    }

    public enum LoadingStatus {
        UNSPECIFIED,
        LOADING,
        SUCCESS,
        FAILURE,
        CANCELED
    }
}
