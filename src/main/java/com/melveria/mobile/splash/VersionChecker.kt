/*
 * Records the version code in default shared preferences and as the analytics user properties
 * version_code and prev_version_code. On a first run, when no version is stored yet, or when
 * remote config sets shouldClearData, it first deletes the app's data directory except lib. The
 * current version is always stored last.
 */
package com.melveria.mobile.splash

import android.app.Activity
import android.preference.PreferenceManager
import android.util.Log
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.firebase.RemoteConfigLoader
import java.io.File

class VersionChecker(
    private val analytics: MelveRiaAnalytics,
    private val remoteConfig: RemoteConfigLoader
){

    fun checkVersion(activity: Activity) {

        val currentVersion = 500

        Log.d("version check", "currentVersion: $currentVersion")

        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        val editor = prefs.edit()
        editor.apply()

        // A value of -1 means no version has been stored yet.
        val lastVersion = prefs.getInt("last_version", -1)

        Log.d("version check", "lastVersion: $lastVersion")

        analytics.firebaseAnalytics.setUserProperty("version_code", currentVersion.toString())
        analytics.firebaseAnalytics.setUserProperty("prev_version_code", lastVersion.toString())

        if (lastVersion == -1 || remoteConfig.shouldClearData) {

            clearAppData(activity)
        }

        // Written after clearing; commit writes synchronously.
        editor.putInt("last_version", currentVersion)
        editor.commit()
    }

    private fun clearAppData(activity: Activity) {

        Log.d("version check", "clearing all data")

        val cacheDir = activity.cacheDir
        // The parent of cacheDir is the app's data directory, so each of its children except lib
        // is deleted.
        val filesDir = cacheDir.parent
        val dir = File(filesDir)

        if (dir.exists()) {
            val dirNames = dir.list();
            for (child in dirNames) {
                if (child != "lib") {
                    deleteRecursively(File(dir, child))
                }
            }
        }
    }

    private fun deleteRecursively(fileOrDirectory: File?): Boolean {

        // A directory's children are deleted first so the directory itself can then be removed; a
        // null file returns true.
        return fileOrDirectory?.run {
            if (isDirectory) {
                list().map {
                    deleteRecursively(File(this, it))
                }.all { it }
            }
            delete()
        } ?: true // nothing to delete for a null file
    }
}
