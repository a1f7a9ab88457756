package epic.mychart.android.library.location.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Data class for audit data to be sent to the server.
 */
data class ArrivalEvent(@SerializedName(value = "ArrivalEventType") val eventType: Int,
                        @SerializedName(value = "ArrivalEventTime") private val eventTime: Date,
                        @SerializedName(value = "CSN") val csn: String,
                        @SerializedName(value = "PatientIndex") private val patientIndex: Int,
                        @SerializedName(value = "SelfArrivalMechanism") private val SelfArrivalMechanism: Int);
