package com.melveria.core.repositories

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Shares a doctor or an article through the apps the user picks in the system chooser.
 */
open class ScheduleRepositoryBase(private val activity: AppCompatActivity) {

    fun share(chooserTitle: String, subject: String?, htmlText: String?, text: String?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
            putExtra(Intent.EXTRA_HTML_TEXT, htmlText)
        }
        activity.startActivity(Intent.createChooser(intent, chooserTitle))
    }
}
