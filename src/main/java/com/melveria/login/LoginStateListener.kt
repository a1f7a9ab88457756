package com.melveria.login

import java.lang.ref.WeakReference

/**
 * Convenience interface for observing the login state. Adding an implementation of this interface
 * via [LoginStateListener.LoginListenerRegistry.register] will enable observation of the login state. Registration remains
 * valid until a listener is notified of a change.
 */
interface LoginStateListener {

    fun onLoginStateChanged(isLoggedIn: Boolean)

    companion object LoginListenerRegistry {

        // Weak references keep registration from holding listeners in memory.
        private val listeners = ArrayList<WeakReference<LoginStateListener>>()

        fun register(listener: LoginStateListener) {
            val ref = WeakReference(listener)
            listeners.add(ref)
        }

        // Drops all registrations, then calls every live listener, so a listener must register
        // again to hear the next change.
        internal fun notifyListeners(isLoggedIn: Boolean) {
            val refList = ArrayList(listeners).iterator()
            listeners.clear()

            while (refList.hasNext()) {
                val weakRef = refList.next()
                val listener = weakRef.get()

                // Listeners already garbage-collected are skipped without error.
                listener?.onLoginStateChanged(isLoggedIn)
            }
        }

        fun unregister(listener: LoginStateListener) {
            // Removes by equality of the referenced object; cleared references stay until the next
            // notification.
            listeners.removeAll { it.get() == listener }
        }
    }
}
