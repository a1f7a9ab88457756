/*
 * Fetches the terms from the API and caches them in private SharedPreferences, together with their
 * last-updated time and an acceptance flag. It reports state to registered listeners on the main
 * thread. checkTermsAsync makes one request. A failure, or a response missing data or date, hands
 * over to networkRetryUtil, whose results come back through handleRetryResult. Both paths end in
 * processNewTermsResponse, which stores only newer terms and resets acceptance when it does,
 * optionally launches the activity, and notifies listeners. termsActivityLaunched lives only in
 * memory: launching the activity sets it, and the activity clears it on accept.
 */
package com.melveria.core.terms

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.terms.TermsResponse
import com.melveria.core.util.NetworkRetryUtil
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.fragment.navigation.model.transition.SimpleTransition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.ArrayList
import java.util.Date

class TermsAndConditionsRepo(
    private val api : MohServiceApi,
    private val context : Context,
    private val networkRetryUtil: NetworkRetryUtil
    ) {

    interface TermsListener {
        fun onTermsStateChanged(accepted: Boolean)
    }

    private var termsActivityLaunched = false
    private val prefsName = "TermsAndConditions"
    private val contentKey = "content"
    private val lastUpdatedKey = "lastUpdated"
    private val acceptedKey = "accepted"
    /**
     * This is the default for missing content, and showTermsIfNeeded treats it as "nothing
     * stored".
     */
    private val noneValue = "none"

    private val prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    private val listeners = ArrayList<TermsListener>()

    private fun scheduleRetry() {
        // The id passed here must match the check in handleRetryResult, or retried results would
        // be ignored.
        networkRetryUtil.retryWithPolicy(NetworkRetryUtil.defaultPolicy, "terms_retry_id", TermsResponse::class) {
            api.getTermsAndConditions()
        }
        networkRetryUtil.observe(null, ::handleRetryResult)
    }

    private fun handleRetryResult(
        id: String,
        promptTermsWhenReceived: Boolean,
        termsResponse: TermsResponse?): Boolean {
        // Results for other retry ids are skipped and report false.
        if (id != "terms_retry_id") {
            return false
        }
        val data = termsResponse?.data
        val lastUpdated = termsResponse?.lastUpdated
        if ((data != null) && (lastUpdated != null)) {
            // Retried responses always pass true for prompting, so terms that are not yet accepted
            // open the activity once they arrive.
            processNewTermsResponse(data, lastUpdated, true)
        }
        return promptTermsWhenReceived
    }

    private suspend fun checkTerms(promptTermsWhenReceived: Boolean) {
        var result : Response<TermsResponse>? = null
        // Any exception leaves result null, which the next check treats the same as an
        // unsuccessful response.
        try {
            result = api.getTermsAndConditions().execute()
        } catch (e: Exception) {
        }
        // A failed request notifies listeners with false before retrying. A successful response
        // with missing fields retries without notifying anyone.
        if ((result == null) || (!result.isSuccessful)) {
            notifyResponseListeners(false)
            scheduleRetry()
            return
        }
        val termsResponse = result.body()
        val data = termsResponse?.data
        val lastUpdated = termsResponse?.lastUpdated
        if ((data == null) || (lastUpdated == null)) {
            scheduleRetry()
            return
        }
        processNewTermsResponse(data, lastUpdated, promptTermsWhenReceived)
    }

    private fun launchTermsActivity() {
        val terms = getStoredTerms()
        val intent = Intent(context, TermsAndConditionsActivity::class.java)
        intent.putExtra(TermsAndConditionsActivity.TERMS_PARAMETER_KEY, terms)
        // NEW_TASK is needed because the context may not be an Activity. CLEAR_TOP with SINGLE_TOP
        // reuses an existing instance rather than stacking a second one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        GlobalScope.launch(Dispatchers.Main) { context.startActivity(intent) }
        // The flag is set as soon as the start is posted, before the activity actually appears.
        termsActivityLaunched = true
    }

    private suspend fun notifyResponseListeners(accepted: Boolean) {
        return withContext(Dispatchers.Main) {
            // Iterating over a copy lets a listener add or remove itself during its callback
            // without changing the list being walked.
            listeners.toList().forEach { it.onTermsStateChanged(accepted) }
        }
    }

    private fun processNewTermsResponse(
        data: String,
        lastUpdated: Date,
        promptTermsWhenReceived: Boolean) {
        // Only strictly newer dates replace the cache. With nothing stored, the stored time is 0,
        // so any later date is newer. An equal date keeps the old content and its acceptance.
        if (isNewerThanStored(lastUpdated)) {
            storeTerms(data, lastUpdated)
        }
        // Acceptance is read after a possible reset, so freshly stored terms prompt again.
        if (promptTermsWhenReceived && !isTermsAccepted()) {
            launchTermsActivity()
        }
        // Listeners get true after every processed response, whether or not the terms are
        // accepted.
        GlobalScope.launch(Dispatchers.Main) {
            notifyResponseListeners(true)
        }
    }

    /**
     * Time 0 is the default, so with nothing stored any real date compares as newer.
     */
    private fun getLastUpdated() = Date(prefs.getLong(lastUpdatedKey, 0))

    private fun isNewerThanStored(newLastUpdate: Date): Boolean {
        return newLastUpdate > getLastUpdated()
    }

    @SuppressLint("ApplySharedPref")
    private fun storeTerms(data: String, lastUpdated: Date) {
        prefs.edit().apply() {
            putString(contentKey, data)
            putLong(lastUpdatedKey, lastUpdated.time)
            putBoolean(acceptedKey, false)
            commit()
        }
    }

    fun addResponseListener(listener: TermsListener) {
        // Adding the same listener twice has no effect, so it is notified only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * This returns false when no terms are cached. Otherwise it shows the raw stored HTML, not the
     * restyled version, in a TermsViewFragment.
     */
    fun showTermsIfNeeded(fragmentCoordinator: FragmentCoordinator): Boolean {
        val terms = getStoredTerms()
        if (terms == noneValue) {
            return false
        }
        var fragment = TermsViewFragment.newInstance(terms)
        fragmentCoordinator.replaceFragment(fragment, SimpleTransition.NAVIGATE_FORWARD)
        return true
    }

    fun getApi() : MohServiceApi {
        return api
    }

    fun isTermsActivityLaunched() : Boolean {
        return termsActivityLaunched
    }

    fun getContext() : Context {
        return context
    }

    fun getStoredTerms() : String {
        // A null from getString also falls back to "none".
        return prefs.getString(contentKey, noneValue) ?: noneValue
    }

    /**
     * The pattern is greedy and spans lines, so if there are several style blocks, everything from
     * the first opening tag to the last closing tag becomes one block. HTML with no style block is
     * returned unchanged.
     */
    fun getStyledTerms(): String {
        // Replace the stored stylesheet to make the text white and add margins.
        return getStoredTerms().replace(
            Regex("<style>.*</style>", RegexOption.DOT_MATCHES_ALL),
            "<style>\n" +
                "    a { color: white !important}\n" +
                "    p { color: white !important;}\n" +
                "    h1 { color: white;}\n" +
                "    b { color: white !important; }\n" +
                "\n" +
                "    body {\n" +
                "        font-family: 'Roboto,sans-serif';\n" +
                "        word-wrap: break-word;\n" +
                "        margin: 16px 0 16px 0 !important;\n" +
                "    }\n" +
                "\n" +
                "    .bordered {\n" +
                "        border: 1px solid white;\n" +
                "    }\n" +
                "    .underlined {\n" +
                "        text-decoration: underline; color: white;\n" +
                "    }\n" +
                "</style>"
        )
    }

    fun removeResponseListener(listener: TermsListener) {
        listeners.remove(listener)
    }

    fun setTermsActivityLaunched(isLaunched: Boolean) {
        termsActivityLaunched = isLaunched
    }

    suspend fun checkTermsAsync(promptTermsWhenReceived: Boolean) {
        checkTerms(promptTermsWhenReceived)
    }

    fun isTermsAccepted(): Boolean {
        return prefs.getBoolean(acceptedKey, false)
    }

    fun acceptTerms() {
        // Unlike storeTerms, this uses apply, which writes in the background. The in-memory value
        // is visible at once to isTermsAccepted.
        prefs.edit().putBoolean(acceptedKey, true).apply()
        GlobalScope.launch(Dispatchers.Main) {
            notifyResponseListeners(true)
        }
    }

    companion object
}
