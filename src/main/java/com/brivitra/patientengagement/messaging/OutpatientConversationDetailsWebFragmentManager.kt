/*
 * Manages the conversation-details web fragment, with its mode fixed to DETAILS. It keeps the
 * message type both in a field and in the argument bundle, so the type survives when the manager
 * is rebuilt from its arguments.
 */
package com.brivitra.patientengagement.messaging

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

internal class OutpatientConversationDetailsWebFragmentManager : OutpatientConversationWebViewFragmentManager {
    private var messageType: MessageType? = null

    constructor() : this(null)

    internal constructor(messageType: MessageType?) : super(MessagingMode.DETAILS) {
        this.messageType = messageType
        args.putParcelable(MESSAGE_TYPE_KEY, messageType)
    }

    override fun launchesH2GContextLocally(): Boolean {
        // Only the conversation type launches locally; a legacy message or a null type returns
        // false.
        return messageType == MessageType.CONVERSATION
    }

    override fun setArgs(args: Bundle?) {
        super.setArgs(args)
        // A null bundle, or a bundle without the key, keeps the type already held instead of
        // clearing it.
        messageType = args?.getParcelable(MESSAGE_TYPE_KEY) ?: messageType
    }

    enum class MessageType(val value: Int) : Parcelable {
        CONVERSATION(0), LEGACY_MESSAGE(1);

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(value)
        }

        companion object CREATOR : Parcelable.Creator<MessageType> {
            override fun createFromParcel(parcel: Parcel): MessageType {
                val value = parcel.readInt()
                // The type is parcelled as its Int value; an Int that matches no constant makes
                // first throw NoSuchElementException.
                return MessageType.values().first { it.value == value }
            }

            override fun newArray(size: Int): Array<MessageType?> = arrayOfNulls(size)
        }
    }

    companion object {
        private const val MESSAGE_TYPE_KEY = "KEY_MESSAGE_TYPE"
    }
}
