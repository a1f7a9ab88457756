/*
 * awaitFetch suspends the caller, stores its continuation and starts fetchAndActivate with this
 * loader as the completion listener. onComplete copies remote values into the annotated fields
 * only on success, then resumes the stored continuation with the success flag and clears it. Only
 * one continuation is held, so a second awaitFetch before completion replaces the first.
 */
package com.melveria.core.firebase

import android.util.Log

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Fetches remote config and, on success, applies the values to this class's
 * @RemoteConfigField fields, such as 'should_clear_data'.
 */
class RemoteConfigLoader(private val remoteConfig: FirebaseRemoteConfig): OnCompleteListener<Boolean> {

    @RemoteConfigField(key = "should_clear_data", remoteConfigType = RemoteConfigType.BOOLEAN)
    var shouldClearData = false
        private set

    private var continuation: Continuation<Boolean>? = null

    suspend fun awaitFetch(): Boolean {
        return suspendCoroutine { inner ->
            continuation = inner
            remoteConfig.fetchAndActivate().addOnCompleteListener(this)
        }
    }

    private fun getRemoteValue(key: String, remoteConfigType: RemoteConfigType): Any {
        return when (remoteConfigType) {
            RemoteConfigType.BOOLEAN -> remoteConfig.getBoolean(key)
            RemoteConfigType.DOUBLE -> remoteConfig.getDouble(key)
            RemoteConfigType.LONG -> remoteConfig.getLong(key)
            RemoteConfigType.STRING -> remoteConfig.getString(key)
        }
    }

    private fun applyAnnotatedFields() {
        // declaredFields lists only this class's own fields; the FIELD target puts the annotation
        // on the backing field of shouldClearData.
        val fields = this::class.java.declaredFields
        for(field in fields) {
            field.getAnnotation(RemoteConfigField::class.java)?.let { annotation ->
                try {
                    // Access is opened for private backing fields; a value whose type does not
                    // match the field throws and is skipped, which leaves the default.
                    field.isAccessible = true
                    field.set(this, getRemoteValue(annotation.key, annotation.remoteConfigType))
                    field.isAccessible = false
                } catch (exception: Exception) {
                    // Do Nothing
                }
            }
        }
    }

    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            Log.d("MelveRiaRemoteConfig", "result: ${task.result}")
            applyAnnotatedFields()
        }
        // The continuation is resumed even on failure, so awaitFetch returns false rather than
        // hanging.
        continuation?.resume(task.isSuccessful)
        continuation = null
    }

}
