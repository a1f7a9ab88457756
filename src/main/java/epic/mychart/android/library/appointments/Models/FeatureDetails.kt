/*
 * Holds a feature's id, label and icon, each defaulting to an empty string, filled from XML or
 * from an Android Parcel and written back to one. The parcel constructor reads the three strings
 * in the same order that writeToParcel writes them. parseXml walks a pull parser over the children
 * of the current element.
 */
package epic.mychart.android.library.appointments.Models

import android.os.Parcel
import android.os.Parcelable
import epic.mychart.android.library.custominterfaces.XmlParseable
import epic.mychart.android.library.utilities.XmlParserUtil
import java.util.Locale
import org.xmlpull.v1.XmlPullParser

class FeatureDetails(featureId: String = "", label: String = "", icon: String = "") : Parcelable, XmlParseable {

    var featureId: String = featureId
        private set
    var label: String = label
        private set
    var icon: String = icon
        private set

    /**
     * Reads featureId, label, icon in write order; a null string in the parcel throws at the !!
     * assertion.
     */
    constructor(parcel: Parcel) : this() {
        featureId = parcel.readString()!!
        label = parcel.readString()!!
        icon = parcel.readString()!!
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, dep: Int) {
        dest.writeString(featureId)
        dest.writeString(label)
        dest.writeString(icon)
    }

    /**
     * The first next() moves past the current event, and the loop runs while
     * XmlParserUtil.isWithinTag holds for the namespace.
     */
    override fun parseXml(xpp: XmlPullParser, namespace: String?) {
        var eventType: Int = xpp.next()
        while (XmlParserUtil.isWithinTag(xpp, eventType, namespace)) {
            if (eventType == XmlPullParser.START_TAG) {
                val elementName: String = XmlParserUtil.getElementNameWithoutNamespace(xpp)
                // Names are lowercased with Locale.US, so "FeatureID" and "featureid" both set
                // featureId; unknown tags are skipped, and absent ones keep their earlier values.
                when (elementName.lowercase(Locale.US)) {
                    "featureid" -> {
                        featureId = xpp.nextText()
                    }
                    "label" -> {
                        label = xpp.nextText()
                    }
                    "icon" -> {
                        icon = xpp.nextText()
                    }
                    else -> {}
                }
            }
            // After nextText the parser sits on the element's end tag, so this next() moves on to
            // the following sibling or the closing tag.
            eventType = xpp.next()
        }
    }

    companion object CREATOR : Parcelable.Creator<FeatureDetails> {
        override fun createFromParcel(parcel: Parcel): FeatureDetails {
            return FeatureDetails(parcel)
        }

        override fun newArray(size: Int): Array<FeatureDetails?> {
            return arrayOfNulls(size)
        }
    }
}
