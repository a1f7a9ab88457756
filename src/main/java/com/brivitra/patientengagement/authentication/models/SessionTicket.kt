package com.brivitra.patientengagement.authentication.models

import android.os.Parcel
import android.os.Parcelable
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse.TicketEncryptionMethod
import com.brivitra.patientengagement.core.utilities.EncryptionUtil
import com.brivitra.patientengagement.core.utilities.StringUtils

class SessionTicket : Parcelable {

    /**
     * The value of the session ticket, encrypted according to [encryptionMethod]
     */
    var value: String? = null
        private set

    /**
     * The method of encryption applied on the [value]
     */
    val encryptionMethod: TicketEncryptionMethod

    /**
     * A null method becomes NO_ENCRYPTION, so encryptionMethod is never null.
     */
    constructor(value: String?, encryptionMethod: TicketEncryptionMethod?) {
        this.encryptionMethod = encryptionMethod ?: TicketEncryptionMethod.NO_ENCRYPTION

        // Null, empty or whitespace input leaves value null instead of encrypting it.
        if (!StringUtils.isNullOrWhiteSpace(value)) {
            updateTicket(value)
        }
    }

    /**
     * Fields are read in the order writeToParcel wrote them: value first, then the method's int
     * value.
     */
    constructor(parcel: Parcel) {
        value = parcel.readString()
        encryptionMethod = TicketEncryptionMethod.getEnum(parcel.readInt()) ?: TicketEncryptionMethod.NO_ENCRYPTION
    }

    override fun describeContents(): Int = 0

    /**
     * Update the value of the ticket
     *
     * @param ticket The new value of the ticket to set
     */
    fun updateTicket(ticket: String?) {
        // Only AES128_ENCRYPTION encrypts; any other method stores the ticket as given.
        value = if (encryptionMethod === TicketEncryptionMethod.AES128_ENCRYPTION)
            EncryptionUtil.encrypt(ticket, EncryptionUtil.WP_SCRAMBLE_KEY)
        else
            ticket
    }

    /**
     * The value written here is already encrypted, and the parcel constructor restores it as is on
     * read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeInt(encryptionMethod.value)
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it on the class.
     */
    companion object CREATOR : Parcelable.Creator<SessionTicket> {
        override fun createFromParcel(parcel: Parcel): SessionTicket {
            return SessionTicket(parcel)
        }

        override fun newArray(size: Int): Array<SessionTicket?> {
            return arrayOfNulls(size)
        }
    }
}
