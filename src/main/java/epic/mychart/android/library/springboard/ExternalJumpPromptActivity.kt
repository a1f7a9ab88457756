/*
 * Shows a confirmation dialog for a URL passed in the launch intent. When the user agrees, it
 * opens the URL with ACTION_VIEW, and it finishes however the dialog is dismissed. Callers build
 * the intent with createIntent, so the extra key always matches the one onCreate reads.
 */
package epic.mychart.android.library.springboard

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import epic.mychart.android.library.R

/**
 * Asks the user before a link that another app handles is opened, then opens it there or goes
 * back.
 */
class ExternalJumpPromptActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_URL = "ExternalJumpPromptActivity#url"

        fun createIntent(context: Context, url: String): Intent =
            Intent(context, ExternalJumpPromptActivity::class.java).putExtra(EXTRA_URL, url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(EXTRA_URL)
        // Without a URL there is nothing to confirm, so the activity closes without showing a
        // dialog.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        // The dismiss listener runs after yes, no or back, so the activity always finishes once
        // the dialog closes. It never stays open, empty, behind the dialog.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.wp_core_mychartweb_opennewapp, url))
            .setPositiveButton(R.string.wp_core_mychartweb_opennewapp_yes) { _, _ ->
                try {
                    // ACTION_VIEW with the parsed URI lets the system pick the app that handles
                    // the link's scheme.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    // No app takes the link; the prompt just closes.
                }
            }
            .setNegativeButton(R.string.wp_core_mychartweb_opennewapp_no, null)
            .setOnDismissListener { finish() }
            .show()
    }
}
