/*
 * Marks a field that RemoteConfigLoader fills from the remote config key, read as
 * remoteConfigType.
 */
package com.melveria.core.firebase

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class RemoteConfigField(
    val key: String,
    val remoteConfigType: RemoteConfigType = RemoteConfigType.STRING
)
