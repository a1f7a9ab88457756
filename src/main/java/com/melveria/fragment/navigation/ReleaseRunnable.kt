package com.melveria.fragment.navigation

/**
 * Releases the navigator's transition lock.
 */
internal class ReleaseRunnable(private val holder: FragmentNavigator) : Runnable {
    /**
     * Meant to run once a transition finishes, letting the next navigation proceed.
     */
    override fun run() {
        holder.transitionLock.release()
    }
}
