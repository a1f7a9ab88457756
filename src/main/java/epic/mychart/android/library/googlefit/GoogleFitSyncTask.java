package epic.mychart.android.library.googlefit;

import android.content.Context;
import android.net.Network;
import android.os.AsyncTask;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.android.gms.auth.GoogleAuthException;

import epic.mychart.android.library.trackmyhealth.FlowsheetDataType;
import epic.mychart.android.library.trackmyhealth.FlowsheetReading;
import epic.mychart.android.library.trackmyhealth.FlowsheetReadingExternalSource;
import epic.mychart.android.library.trackmyhealth.FlowsheetRowValueType;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ThisDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for syncing readings from GoogleFit for a specific patient and putting
 * them in a list for processing on the main thread.
 */
class GoogleFitSyncTask extends AsyncTask<Void, Void, List<FlowsheetReading>> {
    private Context context;
    private String patientId;
    private String accountEmail;
    private String accountName;
    private String scope;
    private int daysBack;
    private int[] dataTypes;
    private final Map<Integer, String> units = new HashMap<>();
    private Network network;
    private SyncCallback callback;
    private final Map<Integer, String> pageTokens = new HashMap<>();

    /**
     *  A constructor to set the initial values of all the necessary constant variables.
     * @param context The context that is used for getting access to resources and delegate
     *                methods as needed.
     * @param patientId The patient ID that we should be tied to.
     * @param email The email associated with the user account for the Google API.
     * @param accountName The account name identifying the GoogleFit account.
     * @param scope The scope used for getting authorization to get access token and http calls.
     * @param numberOfDays The number of days back we should sync readings.
     * @param dataTypeIds The flowsheet data types that we should be syncing data for.
     * @param values The units we should reference when reading data.
     * @param network The network to use for the requests.
     * @param callback The callback that will be called upon the completion of a sync attempt.
     */
    GoogleFitSyncTask(Context context, String patientId, String email, String accountName,
                             String scope, int numberOfDays, int[] dataTypeIds, Map<Integer, String> values,
                             Network network, SyncCallback callback) {
        this.context = context;
        this.patientId = patientId;
        accountEmail = email;
        this.accountName = accountName;
        this.scope = scope;
        daysBack = numberOfDays;
        dataTypes = dataTypeIds;
        units.clear();
        units.putAll(values);
        this.network = network;
        pageTokens.clear();
        this.callback = callback;
        PreferenceStore.initialize(context);
    }

    /**
     * Method to reduce the duplication of generating the last sync key.
     * @param patientId The identifying patient ID.
     * @return The sync key string that can be used to access the device specific last sync time.
     */
    private static String lastSyncKey(String patientId) {
        return "Last Sync" + patientId;
    }

    /**
     * Method to reduce the duplication of generating the last reading key.
     * @param patientId The identifying patient ID.
     * @param dataType The type of data being refered to.
     * @return The reading key string that can be used to access the device specific last reading
     * time for a given data type.
     */
    private static String lastReadingKey(String patientId, int dataType) {
        return "Last Reading" + patientId + dataType;
    }

    /**
     * This method is called to perform the syncing operations and returns the list of readings
     * that were found from a sync, or null if there is not enough data to sync.
     * @param params This variable is unused.
     * @return The complete list of readings for all types that were requested during this sync.
     */
    @Override
    protected List<FlowsheetReading> doInBackground(Void... params) {
        // Returns null rather than an empty list, and onPostExecute treats both the same way.
        if (StringUtils.isNullOrWhiteSpace(patientId) || StringUtils.isNullOrWhiteSpace(accountEmail)
                || dataTypes == null || dataTypes.length == 0) {
            // Cannot sync without data to define what should be synced.
            return null;
        }
        final List<FlowsheetReading> allReadings = new ArrayList<>();
        Date endDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        // The window runs from now back by daysBack calendar days. For example, daysBack 7 run on
        // the 10th starts on the 3rd at the same time of day.
        calendar.add(Calendar.DAY_OF_MONTH, -daysBack);
        Date startDate = calendar.getTime();
        final int[] revisedTypeIds = filterDataTypes(dataTypes);
        final Map<Integer, String> oldPageTokens = GoogleFitPageTokens.getPageTokens(patientId, revisedTypeIds);
        boolean noResults = true;
        final Set<String> fetchedTypes = new HashSet<>();
        for (int typeId : revisedTypeIds) {
            FlowsheetDataType dataType = FlowsheetDataType.toDataType(typeId);
            // Types that share the same request content are fetched once. The first type id in set
            // order decides which typeId is used for that fetch.
            if (!fetchedTypes.contains(dataType.getGoogleFitRestRequestContent())) {
                // Only fetch one set of data per GoogleFit request content.
                fetchedTypes.add(dataType.getGoogleFitRestRequestContent());
                List<FlowsheetReading> fetchedReadings;
                try {
                    fetchedReadings = fetchReadings(startDate, endDate, typeId, oldPageTokens.get(typeId));
                    if (fetchedReadings.isEmpty()) {
                        continue;
                    }
                    allReadings.addAll(fetchedReadings);
                } catch (IllegalStateException | JSONException e) {
                    GoogleFitLogger.logSyncError(context, dataType, e);
                }
                // Reached only when the fetch returned readings or threw. An empty fetch skips
                // this line through continue.
                noResults = false;
            }
        }
        if (noResults) {
            GoogleFitLogger.logSyncSuccessNoData(context);
        }
        // The sync time is stored even when some types failed.
        setLastSyncTime(patientId, Calendar.getInstance(LocaleUtil.getActiveLocale()).getTimeInMillis());
        return allReadings;
    }

    /**
     * This method sends the list of readings to the callback if there is any data to be
     * sent. Otherwise it notifies the callback that there are no readings.
     *
     * @param readings The list of readings that resulted from the sync attempt.
     */
    @Override
    protected void onPostExecute(List<FlowsheetReading> readings) {
        if (readings == null || readings.isEmpty()) {
            callback.onNoReadings();
            return;
        }
        callback.onReadingsLoaded(readings, pageTokens);
    }

    /**
     * This method removes incompatible types from the mix. Systolic is removed if it is requested
     * without diastolic; otherwise diastolic is removed.
     *
     * @param dataTypeIds The types that were requested to be fetched.
     * @return An array of ids of the types that were actually able to be fetched.
     */
    private int[] filterDataTypes(int[] dataTypeIds) {
        Set<Integer> typeSet = new HashSet<>();
        for (int typeId : dataTypeIds) {
            typeSet.add(typeId);
        }
        // Blood pressure is fetched through SYSTOLIC, which also yields DIASTOLIC readings. So
        // DIASTOLIC is always dropped, and SYSTOLIC is dropped too when it comes without
        // DIASTOLIC. For example, {SYSTOLIC, DIASTOLIC} becomes {SYSTOLIC}.
        if (typeSet.contains(FlowsheetDataType.SYSTOLIC.getValue()) && !typeSet.contains(FlowsheetDataType.DIASTOLIC.getValue())) {
            typeSet.remove(FlowsheetDataType.SYSTOLIC.getValue());
        } else {
            typeSet.remove(FlowsheetDataType.DIASTOLIC.getValue());
        }
        int[] listToReturn = new int[typeSet.size()];
        int count = 0;
        for (Integer id : typeSet) {
            listToReturn[count] = id;
            count++;
        }
        return listToReturn;
    }

    /**
     * This method is responsible for fetching and generating a valid access token that can be used
     * for fetching data from GoogleFit. It will handle refreshing the token as needed, or handling
     * exceptions from failures along that flow.
     * @return The access token that can be used for getting data from GoogleFit. Will return null
     * or an empty value if there were failures.
     */
    private String getAccessToken() {
        String accessToken = ThisDevice.getAccessToken(patientId);
        if (!StringUtils.isNullOrWhiteSpace(accessToken)) {
            // The stored token has the form "token&&&expiryMillis". An expired, unparsable or
            // differently shaped value counts as missing and triggers a refresh.
            String[] tokenParts = accessToken.split("&&&");
            if (tokenParts.length == 2) {
                try {
                    if (Calendar.getInstance().getTimeInMillis() > Long.parseLong(tokenParts[1])) {
                        accessToken = "";
                    } else {
                        accessToken = tokenParts[0];
                    }
                } catch (NumberFormatException exception) {
                    accessToken = "";
                }
            } else {
                accessToken = "";
            }
        }
        if (StringUtils.isNullOrWhiteSpace(accessToken)) {
            AccessToken token;
            try {
                token = GoogleFitRest.refreshAccessToken(accountName, scope, accountEmail, network);
            } catch (IOException exception) {
                GoogleFitLogger.logConnectionFailure(context, exception);
                return null;
            } catch (GoogleAuthException | JSONException exception) {
                GoogleFitLogger.handleReauthenticationFailure(context, exception);
                return null;
            }
            accessToken = token.getAccountId();
            // A blank token or an expiry of zero or less is reported but not stored. A blank token
            // then makes fetchReadings throw.
            if (StringUtils.isNullOrWhiteSpace(accessToken) || token.getExpiryTime() <= 0L) {
                GoogleFitLogger.handleReauthenticationFailure(context, new IllegalStateException("Received blank access token"));
            } else {
                GoogleFitHelper.storeToken(context, patientId, accessToken, token.getExpiryTime());
            }
        }
        return accessToken;
    }

    /**
     * This method is a generic reading creator that specifically sets data that is independent of
     * the type of data being received. Can also create daily totals, which sets the hours and
     * minutes of the time to their minimum.
     * @param typeId The data type of the reading.
     * @param googleTimeNanos The time of the reading in milliseconds.
     * @param sourceId The measurement origin as recorded when syncing from GoogleFit.
     * @return The new flowsheet reading object with basic data fields populated.
     */
    private FlowsheetReading createReading(int typeId, long googleTimeNanos, String sourceId, boolean createDailyTotal) {
        FlowsheetReading reading = new FlowsheetReading();
        reading.setExternalSource(FlowsheetReadingExternalSource.GOOGLE_FIT);
        reading.setDataType(typeId);
        Calendar calendar = Calendar.getInstance();
        // The parameter holds milliseconds despite its name, because callers have already dropped
        // the nanosecond digits.
        calendar.setTimeInMillis(googleTimeNanos);
        // Daily totals are moved to the start of the hour and minute so that same-day entries
        // share one timestamp. Seconds are cleared for every reading, but milliseconds are not.
        if (createDailyTotal) {
            calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
        }
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
        reading.setDate(calendar.getTime());
        reading.setValueType(FlowsheetRowValueType.NUMERIC);
        if (!createDailyTotal && !StringUtils.isNullOrWhiteSpace(sourceId)) {
            reading.setOriginalSource(TextHelper.trimToEmpty(sourceId));
        }
        return reading;
    }

    /**
     * This method is used to fetch the readings from GoogleFit for this patient for the given dates.
     * @param startDate The starting date for which data should be fetched.
     * @param endDate The ending date for which data should be fetched.
     * @param typeId The reading type that should be collected from Google Fit.
     * @param nextPageToken If this is a request for next page, provide that token here, else pass
     *                      null or empty for any other request.
     * @return A list of flowsheet reading objects that is generated.
     * @throws IllegalStateException Thrown in some failure cases when we cannot complete a sync.
     * @throws JSONException Thrown if a key we are looking for is not found.
     */
    private List<FlowsheetReading> fetchReadings(Date startDate, Date endDate, int typeId,
                                         String nextPageToken) throws IllegalStateException, JSONException {
        List<FlowsheetReading> fetchedReadings = new ArrayList<>();
        FlowsheetDataType dataType = FlowsheetDataType.toDataType(typeId);
        if (dataType.getGoogleFitValueType() == null) {
            throw new IllegalStateException("Google Fit Value type is null");
        }
        String accessToken = getAccessToken();
        if (StringUtils.isNullOrWhiteSpace(accessToken)) {
            throw new IllegalStateException("Access token null or empty");
        }
        if (StringUtils.isNullOrWhiteSpace(nextPageToken)) {
            // For a first-page request, a normalized timestamp is recorded as the token, so the
            // callback always receives a token for this type.
            pageTokens.put(typeId, GoogleFitPageTokens.getNormalizedTimestamp());
        }
        String randomFailKey = patientId + typeId + "RandomFail";
        String jsonData;
        try {
            jsonData = GoogleFitRest.fetchFlowsheetData(accessToken, startDate, endDate, typeId, nextPageToken, network);
        } catch (IOException exception) {
            GoogleFitLogger.logConnectionFailure(context, exception);
            jsonData = "";
        } catch (GoogleAuthException exception) {
            // The first auth failure is logged as an initial failure. A second consecutive failure
            // triggers the reauthentication handling. A successful fetch resets the flag below.
            if (PreferenceStore.getBoolean(randomFailKey, false)) {
                PreferenceStore.putBoolean(randomFailKey, false);
                GoogleFitLogger.handleReauthenticationFailure(context, exception);
            } else {
                PreferenceStore.putBoolean(randomFailKey, true);
                GoogleFitLogger.logInitialFailure(context, exception);
            }
            jsonData = "";
        }
        if (StringUtils.isNullOrWhiteSpace(jsonData)) {
            throw new IllegalStateException("jsonString response is null");
        }
        PreferenceStore.putBoolean(randomFailKey, false);
        boolean isDistance = dataType == FlowsheetDataType.DISTANCE_WALKING_RUNNING;
        boolean isSteps = dataType == FlowsheetDataType.STEP_COUNT;
        boolean isBp = dataType == FlowsheetDataType.SYSTOLIC;
        long lastReadingTime = getLastReadingTime(patientId, typeId);
        long lastReadingForRequest = lastReadingTime;
        long dailyStartTime = Long.MAX_VALUE;
        long dailyEndTime = 0;
        JSONObject json = new JSONObject(jsonData);
        if (json.has("nextPageToken")) {
            String newPageToken = json.getString("nextPageToken");
            if (!StringUtils.isNullOrWhiteSpace(newPageToken)) {
                pageTokens.put(typeId, newPageToken);
            }
        }
        FlowsheetReading lastReading = null;
        JSONArray jsonReadingsArray = null;
        int size = 0;
        if (json.has("point")) {
            jsonReadingsArray = json.getJSONArray("point");
            size = jsonReadingsArray.length();
        } else if (json.has("insertedDataPoint")) {
            jsonReadingsArray = json.getJSONArray("insertedDataPoint");
            size = jsonReadingsArray.length();
        }
        if (jsonReadingsArray == null) {
            throw new IllegalStateException("expected Json keys not found");
        }
        for (int i = 0; i < size; i++) {
            JSONObject jsonReading = jsonReadingsArray.getJSONObject(i);
            String googleTimeNanos = jsonReading.getString("endTimeNanos");
            // The nanosecond string is cut to milliseconds by dropping its last 6 digits. For
            // example, "1500000000123456789" becomes 1500000000123. Values of 6 digits or fewer
            // are skipped.
            if (googleTimeNanos.length() <= 6) {
                continue;
            }
            long googleTimeMillis = Long.parseLong(googleTimeNanos.substring(0, googleTimeNanos.length() - 6));
            if (googleTimeMillis < startDate.getTime()) {
                continue;
            }
            lastReadingForRequest = Math.max(lastReadingForRequest, googleTimeMillis);
            // On paged requests, step and distance points are not turned into readings. Their day
            // range is collected and fetched again in full below, so the daily totals are
            // complete.
            if ((isDistance || isSteps) && !StringUtils.isNullOrWhiteSpace(nextPageToken)) {
                // Collect the range of daily totals so the whole days are fetched again below.
                dailyStartTime = Math.min(dailyStartTime, googleTimeMillis);
                dailyEndTime = Math.max(dailyEndTime, googleTimeMillis);
                continue;
            }
            JSONArray valuesArray = jsonReading.getJSONArray("value");
            if (valuesArray.length() <= 0) {
                continue;
            }
            JSONObject valueObject = valuesArray.getJSONObject(0);
            String sourceId = jsonReading.getString("originDataSourceId");
            FlowsheetReading previousReading = lastReading;
            FlowsheetReading newReading = createReading(typeId, googleTimeMillis, sourceId, isDistance || isSteps);
            if (dataType.getGoogleFitValueType() == GoogleFitValueType.INTEGER_VALUE) {
                newReading.setNumericValue(
                        (double) (int) dataType.googleFitToCache(
                                valueObject.getInt(GoogleFitValueType.INTEGER_VALUE.getValueTypeString()),
                                units.get(dataType.getValue())
                        )
                );
                // Steps from the same day are added into one daily total.
                if (isSteps && previousReading != null && isSameReadingTime(previousReading, newReading)) {
                    previousReading.setNumericValue(previousReading.getNumericValue() + newReading.getNumericValue());
                } else {
                    fetchedReadings.add(newReading);
                    lastReading = newReading;
                }
            } else if (dataType.getGoogleFitValueType() == GoogleFitValueType.FLOAT_POINT_VALUE) {
                double value = dataType.googleFitToCache(
                        valueObject.getDouble(GoogleFitValueType.FLOAT_POINT_VALUE.getValueTypeString()),
                        units.get(dataType.getValue())
                );
                newReading.setNumericValue(value);
                // Distances from the same day are added into one daily total.
                if (isDistance && previousReading != null && isSameReadingTime(previousReading, newReading)) {
                    previousReading.setNumericValue(previousReading.getNumericValue() + newReading.getNumericValue());
                } else {
                    fetchedReadings.add(newReading);
                    lastReading = newReading;
                }

                if (isBp) {
                    // Blood pressure points carry diastolic as the second value. This line throws
                    // JSONException if that value is absent, and the unit used is the systolic
                    // one.
                    valueObject = valuesArray.getJSONObject(1);
                    double diastolicValue = FlowsheetDataType.DIASTOLIC.googleFitToCache(
                            valueObject.getDouble(GoogleFitValueType.FLOAT_POINT_VALUE.getValueTypeString()),
                            units.get(dataType.getValue())
                    );
                    FlowsheetReading readingCopy = createReading(FlowsheetDataType.DIASTOLIC.getValue(), googleTimeMillis, sourceId, false);
                    readingCopy.setNumericValue(diastolicValue);
                    fetchedReadings.add(readingCopy);
                }
            }
        }
        // The recursive call passes an empty token, which cannot recurse again, so the recursion
        // is at most one level deep. It also resets this type's page token to a timestamp.
        if ((isDistance || isSteps) && dailyEndTime > 0) {
            String emptyPageToken = "";
            fetchedReadings.addAll(fetchReadings(DateUtil.getStartOfDay(new Date(dailyStartTime)), DateUtil.getEndOfDay(new Date(dailyEndTime)), typeId, emptyPageToken));
        }
        // Stored as the latest point time seen, never lower than the earlier stored value. It is
        // written only when the fetch reaches here without throwing.
        setLastReadingTime(patientId, typeId, lastReadingForRequest);
        return fetchedReadings;
    }

    /**
     * This method compares the dates of two readings.
     *
     * @param first  The first of the readings whose time is being checked.
     * @param second The second of the readings whose time is being checked.
     * @return True if the readings fall on the same day.
     */
    private boolean isSameReadingTime(FlowsheetReading first, FlowsheetReading second) {
        return DateUtil.isSameDay(first.getDate(), second.getDate());
    }

    /**
     * This method is used to get the last reading time that was stored for the given type for the
     * given patient.
     * @param patientId The identifying patient ID.
     * @param dataType The type of data being refered to.
     * @return The number of milliseconds since 01 jan 1970 that represents the last
     * reading time. Note that this will return 0 if nothing was stored.
     */

    static long getLastReadingTime(String patientId, int dataType) {
        return PreferenceStore.getLong(lastReadingKey(patientId, dataType), 0);
    }

    /**
     * This method is used to update the last reading time for the given type of data for the
     * patient.
     * @param patientId The identifying patient ID.
     * @param dataType The type of data being refered to.
     * @param value The number of milliseconds since 01 jan 1970 that represents the last
     * reading time.
     */
    private void setLastReadingTime(String patientId, int dataType, long value) {
        PreferenceStore.putLong(lastReadingKey(patientId, dataType), value);
    }

    /**
     * This method is used to get the last sync time for this patient from this device.
     * @param patientId The identifying patient ID.
     * @return The number of milliseconds since 01 jan 1970 that represents the last
     * sync time. Note that this will return 0 if nothing was stored.
     */
    static long getLastSyncTime(String patientId) {
        return PreferenceStore.getLong(lastSyncKey(patientId), 0);
    }

    /**
     * This method is used to update the last sync time. It should only be triggered from within
     * this class.
     * @param patientId The identifying patient ID.
     * @param value The number of milliseconds since 01 jan 1970 that represents the last
     * sync time.
     */
    private void setLastSyncTime(String patientId, long value) {
        PreferenceStore.putLong(lastSyncKey(patientId), value);
    }

    /**
     * This interface is responsible for listing methods to be triggered when once a sync task has
     * been resolved.
     */
    interface SyncCallback {
        void onReadingsLoaded(List<FlowsheetReading> readings, Map<Integer, String> pageTokens);
        void onNoReadings();
    }
}
