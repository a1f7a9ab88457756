/*
 * Selects which FirebaseRemoteConfig getter reads a RemoteConfigField's value.
 */
package com.melveria.core.firebase

enum class RemoteConfigType {
    BOOLEAN,
    DOUBLE,
    LONG,
    STRING
}
