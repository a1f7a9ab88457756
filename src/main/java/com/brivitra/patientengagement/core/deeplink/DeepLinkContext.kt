/*
 * Enumerates deep-link contexts; its only constant, PushNotification, holds a mutable id.
 */
package com.brivitra.patientengagement.core.deeplink

enum class DeepLinkContext {
    PushNotification {
        private var _id: String? = null

        override fun getId(): String? { return _id }
        override fun setId(id: String?) {
            _id = id
        }

        // Enum constants are singletons, so withId overwrites the id every holder sees and returns
        // that same instance.
        override fun withId(id: String): DeepLinkContext {
            setId(id)
            return this
        }
    };

    abstract fun getId(): String?
    abstract fun setId(id: String?)

    abstract fun withId(id: String): DeepLinkContext
}
