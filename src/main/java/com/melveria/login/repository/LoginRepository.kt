/*
 * Signs a user in through MyChartLibrary and then the MyChart webservice, keeps the session values
 * the webservice returns, and builds the signed token that later webservice calls send. login()
 * hands control to MyChartLibrary, whose callback onMyChartLoginComplete either maps the library
 * error straight to a LoginResult or launches an IO coroutine. That coroutine calls
 * loginWebservice, validates the reply in toLoginResult, stores generatedKey, clientId and
 * patientName, fetches permissions and starts a refresh timer. buildRequestToken reads the stored
 * clientId and generatedKey, so every signed call works only after those fields are set and before
 * logout clears them. Results reach the UI only through the onLoginCompete callback.
 */
package com.melveria.login.repository

import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melveria.core.api.extractErrorMessage
import com.melveria.core.api.makeRequest
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.login.GetPermissionsMyChartResponse
import com.melveria.core.api.moh.http.login.LoginMyChartResponse
import com.melveria.core.api.moh.http.login.LoginPayload
import com.melveria.core.api.moh.http.login.LogoutMyChartResponse
import com.melveria.core.api.moh.http.login.PermissionInfoModel
import com.melveria.core.api.moh.http.login.RefreshResponse
import com.melveria.core.api.moh.http.ucvideovisit.PatientDemographicsModel
import com.melveria.core.api.moh.http.ucvideovisit.PatientDemographicsRequest
import com.melveria.login.R
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.mychartlibraries.MyChartLoginError
import com.melveria.mychartlibraries.MyChartLoginResult
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Implements CoroutineScope itself, so the bare launch in handleMyChartLoginSuccess runs under
 * this repository's own Job on the IO dispatcher.
 */
open class LoginRepository(mApi: MohServiceApi, val context: Context) : CoroutineScope {
    val api = mApi
    override val coroutineContext: CoroutineContext = Job() + Dispatchers.IO
    val scope: CoroutineScope
        get() = this

    /**
     * Resolved once at construction from a string resource; used as the fallback whenever a
     * webservice reply carries no usable error text.
     */
    private val defaultErrorMessage = context.getString(R.string.login_error_message)

    /**
     * Keyed by formatted timestamp; read and written from IO coroutines and the refresh timer
     * while holding the repository lock.
     */
    private var requestCounters = HashMap<String, Int>()
    /**
     * Non-null only between a successful login and the next cancelRefreshTimer call, which is made
     * by logout or by starting a new timer.
     */
    private var refreshTimer: Timer? = null

    /**
     * Defaults give a failed result with an empty message and no extra info, so LoginResult(true)
     * carries an empty errorMessage.
     */
    data class LoginResult(
        val successful: Boolean = false,
        val errorMessage: String? = "",
        val loginInfo: LoginInfo = LoginInfo.NONE
    )

    /**
     * Lets callers choose a follow-up screen; NONE covers plain failures and successes.
     */
    enum class LoginInfo() {
        ACCOUNT_LOCKED,
        PASSWORD_RESET_REQUIRED,
        TERMS_DECLINED,
        NONE
    }


    /**
     * Set true only at the end of a fully successful login, after the permissions call, and set
     * false as the last step of logout.
     */
    private var loggedIn = false
    open fun isLoggedIn() = loggedIn
    /**
     * Assigned only on successful login; reading permissionsAccessor before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var permissionResult: ArrayList<PermissionInfoModel>

    // Member variables for starting calls
    private var generatedKey = ""
    /**
     * clientId and generatedKey feed every request token, and patientName is stored with them; all
     * three stay empty until a webservice login succeeds.
     */
    private var clientId = ""
    private var patientName = ""
    /**
     * Reads as an empty string whenever loggedIn is false, even if a value is stored.
     */
    var username: String = ""
        get() = if (!loggedIn) "" else field
        private set


    // Login Callback
    var onLoginCompete: (username: String, password: String, result: LoginResult) -> Unit =
        { _, _, _ -> }

    /**
     * MyChart Login functions:
     * login() and onMyChartLoginComplete() are used with MyChartLibrary
     **/
    fun login(username: String, password: String, myChartLibrary: MyChartLibrary) {
        // Empty input is rejected synchronously on the caller's thread, and MyChartLibrary is
        // never called.
        if (username == "" || password == "") {
            onLoginCompete(
                username, password, LoginResult(
                    false,
                    "Username and Password are required."
                )
            )
            return
        }
        // The callback must be set before login so the library's result is routed to
        // onMyChartLoginComplete.
        myChartLibrary.onLoginResult = ::onMyChartLoginComplete
        myChartLibrary.login(username, password)
    }

    /**
     * logout() will log out of MyChart session and clear all local session values
     * WebServices are called to log out, their result is ignored
     **/
    open suspend fun logout(myChartLibrary: MyChartLibrary) = coroutineScope {
        // Runs first because the logout token is built from generatedKey and clientId, which the
        // following lines clear. Its result is ignored.
        logoutWebservice()
        generatedKey = ""
        clientId = ""
        patientName = ""
        username = ""
        // Stops the periodic refresh so no signed refresh call is sent with the now empty
        // credentials.
        cancelRefreshTimer()
        if (myChartLibrary.isFullyAuthenticated()) {
            myChartLibrary.logout()
        }
        loggedIn = false
    }

    /**
     * this will be called from MyChartLibrary after a login attempt has been made.
     * Log in with Webservice and MyChartLibrary
     **/
    fun onMyChartLoginComplete(username: String, password: String, result: MyChartLoginResult) {
        // A failed MyChart login never reaches the webservice; a successful one must still pass
        // the webservice and permissions steps.
        if (!result.successful) {
            handleMyChartLoginFailure(username, password, result)
            return
        }
        handleMyChartLoginSuccess(username, password)
    }

    private fun handleMyChartLoginFailure(
        username: String,
        password: String,
        result: MyChartLoginResult
    ) {
        Log.d("LoginRepository", "MyChart failed login!")
        // Maps each MyChart error to a LoginInfo. A null error is treated like GENERIC, and the
        // library's own message is passed through unchanged.
        onLoginCompete(
            username, password, when (result.error) {
                null, MyChartLoginError.GENERIC -> LoginResult(
                    false,
                    result.errorMessage
                )
                MyChartLoginError.LOCKED_ACCOUNT -> LoginResult(
                    false,
                    result.errorMessage,
                    LoginInfo.ACCOUNT_LOCKED
                )
                MyChartLoginError.RESET_PASSWORD -> LoginResult(
                    false,
                    result.errorMessage,
                    LoginInfo.PASSWORD_RESET_REQUIRED
                )
                MyChartLoginError.TERMS_CONDITIONS_DECLINED -> LoginResult(
                    false,
                    result.errorMessage,
                    LoginInfo.TERMS_DECLINED
                )
            }
        )
    }

    private fun handleMyChartLoginSuccess(
        username: String,
        password: String
    ) {
        // Runs on the IO dispatcher, so onLoginCompete is invoked from a background thread on this
        // path, unlike the synchronous failure paths.
        launch(coroutineContext) {
            try {
                var loginWebResult = loginWebservice(username, password)
                // A failed toLoginResult returns before any session field changes, so a rejected
                // login leaves earlier values in place.
                var loginResult = toLoginResult(loginWebResult)
                if (!loginResult.successful) {
                    Log.d("LoginRepository", "Failed login!")
                    onLoginCompete(
                        username,
                        password,
                        loginResult
                    )
                    return@launch
                }
                // These !! rely on toLoginResult having returned success, which it does only when
                // all three fields are non-null.
                generatedKey = loginWebResult.generatedKey!!
                clientId = loginWebResult.clientId!!
                patientName = loginWebResult.patientName!!
                // Get webservice permissions
                val permissionsWebserviceResult = getPermissionsWebservice()
                // Assigned before the permissions call because getPermissionsWebservice signs its
                // request with the clientId and generatedKey just stored. A null result, a false
                // isSuccess or missing permission data all fail the login, using the response's
                // message when present.
                if (permissionsWebserviceResult == null || !permissionsWebserviceResult.isSuccess || permissionsWebserviceResult.permissionInformation == null) {
                    Log.d("LoginRepository", "Failed login!")
                    onLoginCompete(
                        username,
                        password,
                        LoginResult(false, permissionsWebserviceResult?.errorMessage ?: defaultErrorMessage)
                    )
                    return@launch
                }
                permissionResult = permissionsWebserviceResult.permissionInformation!!
                // On a permissions failure, loggedIn stays false even though the session fields
                // above were already replaced.
                loggedIn = true
                this@LoginRepository.username = username
                // The timer starts only once permissions have succeeded, so refreshes are sent
                // only for a completed login.
                startRefreshTimer()
                Log.d("LoginRepository", "Successful login!")
                onLoginCompete(username, password, LoginResult(true))
            } catch (e: Exception) {
                Log.d("LoginRepository", "Caught Error Logging in: ${e.message}")
                onLoginCompete(username, password, LoginResult(false, defaultErrorMessage))
            }
        }
    }

    /**
     * logoutWebservice()
     * Log out of MyChart Webservice
     */
    open suspend fun logoutWebservice(): LogoutMyChartResponse? = coroutineScope {
        // Written inside the async block and read after await, so it is set only when the call
        // threw.
        var errorMessage: String? = null
        var logoutDeferred = async {
            try {
                val headerValue = buildRequestToken()
                api.logout(headerValue).execute()
            } catch (e: Exception) {
                errorMessage = "LoginRepositoryNetworkError"
                null
            }
        }

        val result = logoutDeferred.await()
        // Three outcomes: an exception gives a failed response with the network error text, a 2xx
        // gives a successful response, and any other HTTP status logs the error body and returns
        // null.
        when {
            result == null -> {
                LogoutMyChartResponse(errorMessage, false)
            }
            result.isSuccessful() -> {
                LogoutMyChartResponse("", true)
            }
            else -> {
                Log.d("LoginRepository", result.errorBody().toString())
                null
            }
        }
    }

    /**
     * loginWebservice()
     * Log in to MyChart Web Service with userId and password
     * @param userId String
     * @param password String
     * @return result: LoginMyChartResponse
     */
    @SuppressLint("MissingPermission")
    private suspend fun loginWebservice(
        userId: String,
        password: String
    ): LoginMyChartResponse {
        return coroutineScope {
            // The Firebase instance id is sent as the device id in the login payload.
            val deviceId = FirebaseAnalytics.getInstance(context).firebaseInstanceId
            val loginWebRequest =
                makeRequest { api.loginWeb(LoginPayload(deviceId, userId, password)) }
            if (loginWebRequest.isSuccessful()) {
                // A successful call with an empty body becomes a failed response carrying the text
                // from message().
                loginWebRequest.body() ?: LoginMyChartResponse(loginWebRequest.message(), false)
            } else {
                // Only 5xx responses are reported to Crashlytics; 4xx responses fail without a
                // report.
                if (loginWebRequest.code() in 500..599) {
                    reportWebserviceProblem()
                }
                // Every non-2xx reply becomes a failed response, so toLoginResult handles it in
                // its first branch.
                LoginMyChartResponse("LoginRepositoryNetworkError", false, null, null, null, null, 8)
            }
        }
    }

    /**
     * Exposes the permission list stored by the last successful login.
     */
    open val permissionsAccessor: ArrayList<PermissionInfoModel>
        get() = permissionResult

    /**
     * Checks run in order and the first match wins. For example, a reply with isSuccess true and
     * clientId null returns a failure with the default message and records a Crashlytics report. A
     * reply with isSuccess false and statusCode 12 or 4 returns ACCOUNT_LOCKED, whatever its other
     * fields hold.
     */
    private fun toLoginResult(loginWebResult: LoginMyChartResponse): LoginResult {
        when {
            // Failed Login, Webservice returned a success: false
            !loginWebResult.isSuccess -> {
                Log.d("LoginRepository", "Webservice Login Failed with: ${loginWebResult.errorMessage}")
                return when {
                    // Status codes 12, 4 and 8 keep the webservice's own error message (falling
                    // back to the default). Any other failing code always shows the default
                    // message.
                    loginWebResult.statusCode == 12 || loginWebResult.statusCode == 4 -> LoginResult(
                        false,
                        loginWebResult.errorMessage ?: defaultErrorMessage,
                        LoginInfo.ACCOUNT_LOCKED
                    )
                    loginWebResult.statusCode == 8 -> LoginResult(
                        false,
                        loginWebResult.errorMessage ?: defaultErrorMessage
                    )

                    else -> LoginResult(false, defaultErrorMessage)
                }
            }
            // Webservice returned generatedKey null
            loginWebResult.generatedKey == null -> {
                Log.d("LoginRepository", "login webservice failed to create secret key")
                // Null session fields are logged and reported to Crashlytics. Failures that come
                // with isSuccess false are only logged.
                reportLoginError(
                    loginWebResult.errorMessage ?: "login webservice failed to create secret key"
                )
                return LoginResult(false, defaultErrorMessage)
            }
            // Webservice returned clientID null
            loginWebResult.clientId == null -> {
                Log.d("LoginRepository", "login webservice failed to create clientId")
                reportLoginError(
                    loginWebResult.errorMessage ?: "login webservice failed to create clientId"
                )
                return LoginResult(false, defaultErrorMessage)
            }
            // Webservice returned patientName null
            loginWebResult.patientName == null -> {
                Log.d("LoginRepository", "login webservice failed to create secret key")
                reportLoginError(
                    loginWebResult.errorMessage ?: "login webservice failed to create secret key"
                )
                return LoginResult(false, defaultErrorMessage)
            }
            // Webservice was a success, loginWebResult contains valid data
            else -> return LoginResult(true)
        }
    }

    // Refresh
    // This class will be called from Timer() Task
    class RefreshTask(val loginRepo: LoginRepository) : TimerTask() {
        /**
         * TimerTask.run executes on the Timer's thread; the refresh is launched in GlobalScope, so
         * it is not cancelled with the repository's Job and its result is discarded.
         */
        override fun run() {
            GlobalScope.launch { loginRepo.refresh() }
        }
    }

    /**
     * Follows the same three-way pattern as logoutWebservice: an exception gives a failed
     * response, a 2xx gives a successful response, and any other status gives null.
     */
    open suspend fun refresh(): RefreshResponse? = coroutineScope {
        var errorMessage: String? = null
        val refreshDeferred = async {
            try {
                val headerValue = buildRequestToken()
                api.refreshSession(headerValue).execute()
            } catch (e: Exception) {
                errorMessage = "LoginRepositoryNetworkError"
                null
            }
        }

        val result = refreshDeferred.await()
        when {
            result == null -> {
                RefreshResponse(errorMessage, false)
            }
            result.isSuccessful() -> {
                // Refreshed the session successfully
                RefreshResponse("", true)
            }
            else -> {
                Log.d("LoginRepository", result.errorBody().toString())
                null
            }
        }
    }

    private fun startRefreshTimer() {
        cancelRefreshTimer()
        // A new Timer is created every time because a cancelled Timer cannot be scheduled again.
        refreshTimer = Timer()
        // First refresh after 10 seconds, then every minute
        refreshTimer!!.schedule(
            RefreshTask(this),
            10000L,
            60000L
        )
    }

    /**
     * cancel stops future runs; purge then drops the cancelled task from the queue.
     */
    private fun cancelRefreshTimer() {
        refreshTimer?.cancel()
        refreshTimer?.purge()
        refreshTimer = null
    }

    /**
     * The log line gives context to the recorded exception in the Crashlytics report.
     */
    private fun reportLoginError(message: String) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(message)
        crashlytics.recordException(Exception("Webservice Login Error"))
    }

    private fun reportWebserviceProblem() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log("Webservice Login Problem")
        crashlytics.recordException(Exception("Webservice Server Error"))
    }


    /**
     * Helper functions to create web service signature
     */
    private data class TimeStamp(val time: String, val requestNumber: Int)

    /**
     * Builds the signed request token sent with webservice calls
     */
    open fun buildRequestToken(): String {
        /**
         * Each token uses a fresh timestamp and counter, so calls made in the same millisecond
         * still sign different strings.
         */
        val timeStamp = createTimeStamp()
        val requestNumber = timeStamp.requestNumber
        val signature =
            computeSignature(generatedKey, timeStamp.time, clientId, requestNumber)
        /**
         * The token has the form clientId|time|n|signature, where the signature covers the same
         * clientId, time and n plus the secret key.
         */
        return "$clientId|${timeStamp.time}|$requestNumber|$signature"
    }

    private fun computeSignature(
        key: String,
        timeStamp: String,
        clientId: String,
        requestNumber: Int
    ): String {
        val md = MessageDigest.getInstance("SHA-256")
        // The key is hashed rather than sent. For example, clientId "abc", time T, request number
        // 2 and key K hash the string "abc" + T + "2" + K.
        val messageToSignString = clientId + timeStamp + requestNumber + key
        val signedData = md.digest(messageToSignString.toByteArray(StandardCharsets.UTF_8))
        // NO_WRAP keeps the 44-character Base64 result of the 32-byte digest on one line, so it
        // can sit inside a header value.
        val encodedSignature = Base64.encodeToString(signedData, Base64.NO_WRAP)
        return encodedSignature
    }

    /**
     * Synchronized so concurrent callers cannot both read the same counter value.
     */
    @Synchronized
    private fun createTimeStamp(): TimeStamp {
        val _timeStamp = Date()
        // SimpleDateFormat zero-pads the millisecond field to the ten S letters, so 123 ms formats
        // as 0000000123; the time string therefore changes each millisecond.
        val timeStamp = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSSS",
            Locale.US
        ).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        val timeString = timeStamp.format(_timeStamp)
        // Times must be the same to increment request number
        val nextRequestNumber: Int
        // The map only ever holds the current time string. Three calls in one millisecond get 0, 1
        // and 2, and the next millisecond starts again at 0.
        if (requestCounters.containsKey(timeString)) {
            requestCounters[timeString] = requestCounters[timeString]!!.plus(1)
            nextRequestNumber = requestCounters[timeString]!!
        } else {
            // New time: drop the old counters and start at 0
            requestCounters.clear()
            requestCounters[timeString] = 0
            nextRequestNumber = 0
        }
        return TimeStamp(timeString, nextRequestNumber)
    }

    /**
     * getPermissionsWebservice()
     * gets a Permissions Response from the MyChart Web Service
     * @return GetPermissionsMyChartResponse
     */
    open suspend fun getPermissionsWebservice(): GetPermissionsMyChartResponse? =
        coroutineScope {
            // Unlike logout and refresh, an exception or null result still yields a response
            // object, with fallback text.
            var errorMessage: String? = null
            var permissionsDeferred = async {
                try {
                    val headerValue = buildRequestToken()
                    val request = api.getPermissions(headerValue)
                    request.execute()
                } catch (e: Exception) {
                    errorMessage = "LoginRepositoryNetworkError"
                    null
                }
            }
            val result = permissionsDeferred.await()
            // A 2xx reply returns its body, which may itself be null; the login path treats that
            // null as failure.
            when {
                result == null -> GetPermissionsMyChartResponse(
                    errorMessage ?: "GetPermissionsResponse Returned null"
                )
                result.isSuccessful() -> result.body()
                else -> {
                    Log.d("LoginRepository", result.errorBody().toString())
                    null
                }
            }
        }


    /**
     * Takes the auth token from the caller instead of buildRequestToken, so it does not depend on
     * this repository's session fields.
     */
    open suspend fun getPatientDemographics(
        authToken: String,
        request: PatientDemographicsRequest
    ): PatientDemographicsModel {
        val patientDemographicsRequest =
            makeRequest { api.getPatientDemographics(authToken, request) }
        Log.d("LoginRepository", "getPatientDemographics: Response" + patientDemographicsRequest.errorBody())
        Log.d("LoginRepository", "getPatientDemographics: Response" + patientDemographicsRequest.message())
        Log.d("LoginRepository", "getPatientDemographics: Response body" + patientDemographicsRequest.body())
        // A 2xx reply must have a body, or the !! throws. Any other status returns a failed model
        // carrying the extracted error message.
        return if (patientDemographicsRequest.isSuccessful()) {
            patientDemographicsRequest.body()!!
        } else {
            val message = extractErrorMessage(patientDemographicsRequest)
            PatientDemographicsModel(0, "", "", message, false)
        }
    }

    /**
     * The default username is the username getter, which is empty when logged out, so a logged-out
     * call without an explicit username returns the "required" message before the loggedIn check.
     */
    open suspend fun verifyPassword(
        username: String = this.username,
        password: String
    ): LoginResult {
        if (username.isEmpty() || password.isEmpty()) {
            return LoginResult(false, "Username and Password are required")
        }

        if (!loggedIn) {
            return LoginResult(false, "UserNotLoggedIn")
        }

        // Repeats the full webservice login rather than only checking the password, so success
        // issues new session values.
        val loginWebResult = loginWebservice(username, password)
        val result = toLoginResult(loginWebResult)
        if (!result.successful) {
            return result
        }
        // Replaces the signing values used by later tokens. Permissions and the refresh timer are
        // left as they were.
        generatedKey = loginWebResult.generatedKey!!
        clientId = loginWebResult.clientId!!
        patientName = loginWebResult.patientName!!

        return LoginResult(true)
    }
}
