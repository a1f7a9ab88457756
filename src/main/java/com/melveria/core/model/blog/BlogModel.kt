/*
 * Holds one blog entry that Gson fills from the capitalized JSON keys, and lets it pass between
 * Android components as a Parcelable. writeToParcel and BlogModelCreator.createFromParcel must
 * handle the fields in the same order and with the same types. scrollPosition carries no Gson
 * annotations.
 */
package com.melveria.core.model.blog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BlogModel(
    @Expose
    @SerializedName("Title")
    val title: String = "",

    @Expose
    @SerializedName("Photo")
    val mediaUrl: String = "",

    @Expose
    @SerializedName("Content")
    val description: String = "",

    @Expose
    @SerializedName("Categories")
    val categories: List<String> = listOf("Unspecified"),

    @Expose
    @SerializedName("CtaRoute")
    val ctaRoute: String? = "",

    @Expose
    @SerializedName("CtaText")
    val ctaText: String? = "",

    @Expose
    @SerializedName("Date")
    val date: String = "",

    @Expose
    @SerializedName("Header")
    val header: String = "",

    @Expose
    @SerializedName("IsShareable")
    val isShareable: Boolean = false,

    @Expose
    @SerializedName("Link")
    val link: String = "",

    @Expose
    @SerializedName("Order")
    val order: Int = 0,

    var scrollPosition: Int = 0,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel, field by field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(mediaUrl)
        out.writeString(description)
        out.writeStringList(categories)
        // ctaRoute and ctaText are nullable, so they are read back without !!.
        out.writeString(ctaRoute)
        out.writeString(ctaText)
        out.writeString(date)
        out.writeString(header)
        // Written as 1 or 0; createFromParcel treats any non-zero value as true.
        out.writeInt(if (isShareable) 1 else 0)
        out.writeString(link)
        out.writeInt(order)
        out.writeInt(scrollPosition)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlogModel> = BlogModelCreator()
    }

    class BlogModelCreator : Parcelable.Creator<BlogModel> {
        override fun createFromParcel(parcel: Parcel): BlogModel =
            parcel.run {
                // Each !! relies on writeToParcel having written a non-null value for that field.
                BlogModel(
                    title = readString()!!,
                    mediaUrl = readString()!!,
                    description = readString()!!,
                    categories = createStringArrayList()!!,
                    ctaRoute = readString(),
                    ctaText = readString(),
                    date = readString()!!,
                    header = readString()!!,
                    isShareable = readInt() != 0,
                    link = readString()!!,
                    order = readInt(),
                    scrollPosition = readInt(),
                )
            }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<BlogModel?> = arrayOfNulls(size)
    }
}
