package com.melveria.core.repositories

/**
 * Values that hold for the current run of the app only. Each screen gets its own instance, so the
 * values live in the companion and every instance sees the same ones.
 */
class SessionValuesRepository {

    /**
     * Whether the user was already asked to turn on location this session.
     */
    fun wasLocationResolutionRequested() = locationResolutionRequested

    fun setLocationResolutionRequested(requested: Boolean) {
        locationResolutionRequested = requested
    }

    companion object {
        @Volatile
        private var locationResolutionRequested = false
    }
}
