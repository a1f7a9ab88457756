package epic.mychart.android.library.appointments.Models

import com.brivitra.patientengagement.core.utilities.DateUtil
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * JSON keys for the Gson fields below; a renamed key leaves its field null after parsing.
 */
private const val AppointmentRequestNameKey = "AppointmentRequestName"
private const val OrderedDateISOKey = "OrderedDateISO"
private const val AppointmentRequestStatusKey = "AppointmentRequestStatus"
private const val AdditionalActionsKey = "AdditionalActions"
private const val ResponsiblePhoneKey = "RequestResponsiblePhone"
private const val OrderIDKey = "OrderID"

internal class AppointmentRequest {
    /**
     * Name, indicating the appointment request type.
     */
    @SerializedName(AppointmentRequestNameKey)
    var name: String? = null
        private set

    /**
     * The date it was ordered, in ISO string format.
     */
    @SerializedName(OrderedDateISOKey)
    var orderedDateIso: String? = null
        private set

    /**
     * The status of this appointment request.
     */
    @SerializedName(AppointmentRequestStatusKey)
    var status: String? = null
        private set

    /**
     * Phone number for the responsible party of this appointment request.
     */
    @SerializedName(ResponsiblePhoneKey)
    var responsiblePhone: String? = null
        private set

    /**
     * The FDI ID for the screen to retrieve additional information about this appointment request.
     */
    @SerializedName(AdditionalActionsKey)
    var fdiId: String? = null
        private set

    /**
     * A unique order ID.
     */
    @SerializedName(OrderIDKey)
    var orderId: String? = null
        private set

    /**
     * The date it was ordered.
     */
    val orderedDate: Date?
        get() = DateUtil.getDateFromServerDateFormat(orderedDateIso)

    /**
     * Compares all six string fields; orderedDate is not compared because it comes from
     * orderedDateIso.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppointmentRequest) return false

        if (name != other.name) return false
        if (orderedDateIso != other.orderedDateIso) return false
        if (status != other.status) return false
        if (responsiblePhone != other.responsiblePhone) return false
        if (fdiId != other.fdiId) return false
        if (orderId != other.orderId) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same six fields as equals, folded with 31, with 0 standing for a null field, so
        // equal objects hash equally.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (orderedDateIso?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (responsiblePhone?.hashCode() ?: 0)
        result = 31 * result + (fdiId?.hashCode() ?: 0)
        result = 31 * result + (orderId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return """AppointmentRequest(name=$name, orderedDateISO=$orderedDateIso, status=$status, responsiblePhone=$responsiblePhone, fdiID=$fdiId, orderID=$orderId)"""
    }
}
