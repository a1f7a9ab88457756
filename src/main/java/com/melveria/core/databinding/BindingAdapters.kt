/*
 * Data binding adapters that put alert data, images, text, colors and sizes onto Android views.
 * Alert banners get a click handler that opens or dials the alert link, and a close handler that
 * sets the shared MelveRiaFragment.permissionGranted flag and then hides the banner through
 * setAlertVisibility. Images load through Picasso: loadImage builds a request from optional flags
 * and setAlertIcon reuses it, while setTextImage passes bitmaps to setCompoundBitmap, which posts
 * a scaled drawable above the text. The other adapters format miles, strip HTML, set resources and
 * heights, or draw a patient's initial when there is no photo.
 */
@file:JvmName("BindingAdapters")

package com.melveria.core.databinding

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter

import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.R
import com.melveria.core.api.moh.http.remoteconfig.AlertData
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.core.util.PresentationUtil
import com.melveria.core.util.dpToPxInt
import com.melveria.mychartlibraries.PatientInfo2
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import kotlin.math.roundToInt

/**
 * Posts the bitmap as the drawable above the text; a null bitmap leaves the view unchanged.
 */
fun setCompoundBitmap(bitmap: Bitmap?, textView: TextView) {
    textView.postCompoundDrawable(bitmap)
}

@BindingAdapter("linkClickListener", "analytics")
fun setLinkClickListener(
    layout: ConstraintLayout, alert: AlertData?, analytics: MelveRiaAnalytics
) {
    layout.setOnClickListener {
        openLink(alert, analytics, it)
    }
}

/**
 * Phone links are tracked as calls and opened with ACTION_DIAL, and other links use ACTION_VIEW; a
 * null alert yields an empty URI.
 */
private fun openLink(alert: AlertData?, analytics: MelveRiaAnalytics, view: View) {
    var action = Intent.ACTION_VIEW
    if (alert?.isPhoneUrl == true) {
        analytics.trackCall(PresentationUtil.toDialNumber(alert.linkUrl), MelveRiaAnalytics.ContentType.LINK, null)
        action = Intent.ACTION_DIAL
    }
    val intent = Intent(action)
    intent.data = Uri.parse(alert?.linkUrl ?: "")
    // The activity is started only when some activity resolves the intent, which avoids
    // ActivityNotFoundException.
    if (intent.resolveActivity(view.context.packageManager) != null) {
        ContextCompat.startActivity(view.context, intent, null)
    }
}

/**
 * Falls back to mid gray when Color.parseColor rejects the string, for example 'red1'.
 */
fun parseColorOrDefault(stringColor: String): Int {
    return try {
        Color.parseColor(stringColor)
    } catch (exception: Exception) {
        Color.parseColor("#666666")
    }
}

fun toColorDrawable(stringColor: String): ColorDrawable {
    return try {
        ColorDrawable(Color.parseColor(stringColor))
    } catch (exception: Exception) {
        ColorDrawable(Color.WHITE)
    }
}

@BindingAdapter("closeClickListener", "analytics", "dismissListener")
fun setCloseClickListener(
    imageButton: ImageButton,
    alert: AlertData?,
    analytics: MelveRiaAnalytics,
    dismissListener: DismissListener?
) {
    imageButton.setOnClickListener {
        onCloseClicked(imageButton, alert, dismissListener, it)
    }
}

/**
 * The shared flag is set before the call, so dismissed is passed as true and the button's parent
 * is always hidden, whatever alert.enabled is; the parent must be a View or the cast throws.
 */
private fun onCloseClicked(imageButton: ImageButton, alert: AlertData?, dismissListener: DismissListener?, it: View) {
    MelveRiaFragment.permissionGranted = true
    setAlertVisibility(
        imageButton.parent as View,
        alert?.enabled,
        MelveRiaFragment.permissionGranted
    )
    dismissListener?.onDismissed()
}

@BindingAdapter("loadImage", "loadImagePlaceholder", "loadImageError", "fadeImage", "fitPlaceholder", "hideOnError", "fitImage", "centerCrop")
fun loadImage(
    imageView: ImageView,
    photoUrl: String?,
    placeholder: Drawable?,
    error: Drawable?,
    disableFade: Boolean = true,
    fitPlaceholder: Boolean?,
    hideOnError: Boolean = false,
    fitImage: Boolean = false,
    centerCrop: Boolean = false) {

    // Empty URLs become null because Picasso rejects an empty path string; loading null shows only
    // the placeholder.
    var request = Picasso.get().load(if (photoUrl.isNullOrEmpty()) null else photoUrl)

    if (disableFade) {
        request = request.noFade()
    }

    if (fitImage) {
        request = request.fit()
    }

    if (centerCrop) {
        request = request.centerCrop(Gravity.TOP)
    }

    if (placeholder != null) {
        // A null fitPlaceholder counts as true, so the request is fitted unless the flag is
        // explicitly false.
        request = if (fitPlaceholder == null || fitPlaceholder) {
            request.placeholder(placeholder).fit()
        } else {
            request.placeholder(placeholder)
        }
    }

    if (error != null) {
        request = request.error(error)
    }

    request.into(imageView, object: Callback {
        override fun onSuccess() { }

        override fun onError(e: Exception) {
            if (hideOnError) {
                imageView.visibility = View.GONE
            }
        }
    })
}

@BindingAdapter("loadTextImage", "loadImagePlaceholder")
fun setTextImage(textView: TextView, url: String?, placeholder: Drawable?) {
    val request = Picasso.get().load(url).noFade()
    // Picasso holds targets weakly, so the tag keeps this one alive until it fires; the
    // placeholder is shown both while loading and on failure.
    val target = object: Target {
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            setCompoundBitmap(PresentationUtil.drawableToBitmap(placeholder), textView)
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            setCompoundBitmap(bitmap, textView)
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            setCompoundBitmap(PresentationUtil.drawableToBitmap(placeholder), textView)
        }

    }

    // Keep a reference to the target on the view.
    textView.tag = target

    request.into(target)
}

private fun TextView.postCompoundDrawable(bitmap: Bitmap?) {
    // Posting defers the work to a later pass of the current thread's looper, when the view may
    // have been measured; if the width is still zero at that point, the work is skipped.
    Handler().post {
        if (bitmap != null && this.width > 0) {
            // Scaled to the view's width at a 3:2 ratio, so a width of 300 gives 300 by 200, and
            // placed in the top compound slot with 8dp padding.
            val bottomDrawable = BitmapDrawable(
                context.resources,
                Bitmap.createScaledBitmap(
                    bitmap,
                    this.width,
                    (this.width * (2.0f / 3.0f)).roundToInt(),
                    false))
            this.setCompoundDrawablesWithIntrinsicBounds(
                null, bottomDrawable, null, null)
            this.compoundDrawablePadding = context.dpToPxInt(8)
        }
    }
}

@BindingAdapter("alertIconUrl")
fun setAlertIcon(imageView: ImageView, url: String?) {
    // Matching ignores case, so 'NONE' hides the icon; a null url matches no case and falls to the
    // else branch.
    when (url?.lowercase(Locale.getDefault())) {
        "none" -> {
            imageView.visibility = View.GONE
        }
        "" -> {
            imageView.visibility = View.GONE
        }
        "default" -> {
            imageView.setImageResource(R.drawable.ic_alert_dark)
            imageView.visibility = View.VISIBLE
        }
        else -> {
            // Positional arguments: no placeholder or error drawable, fade disabled, and
            // hideOnError set to true so a failed load hides the icon.
            loadImage(
                imageView, url, null, null, true, null, true
            )
            imageView.visibility = View.VISIBLE
        }
    }
}

@BindingAdapter("alertEnabled", "dismissed")
fun setAlertVisibility(view: View, enabled: Boolean?, dismissed: Boolean) {
    // Visible only when enabled is true and the view is not dismissed; a null enabled hides the
    // view.
    view.visibility = if (enabled == true && !dismissed) View.VISIBLE else View.GONE
}

@BindingAdapter("milesText")
fun setMilesText(textView: TextView, miles: String?) {
    // Null or unparseable input shows the empty-miles string; otherwise one decimal is kept, so
    // '12.345' becomes '12.3'.
    val asDouble = miles?.toDoubleOrNull()
    if (asDouble == null) {
        textView.text = textView.context.getString(R.string.empty_miles_long)
    } else {
        val df: NumberFormat = DecimalFormat("0.0")
        textView.text = String.format(
            textView.context.getString(R.string.location_miles_long),
            df.format(asDouble))
    }
}

@BindingAdapter("setHtmlText")
fun setHtmlText(textView: TextView, text: String?) {
    if (text == null) {
        return
    }

    // toString drops the spans, so tags are removed and only plain text remains.
    textView.text = HtmlCompat.fromHtml(
        text,
        HtmlCompat.FROM_HTML_MODE_COMPACT
    ).toString()
}

@BindingAdapter("imageRes")
fun setImageRes(imageView: ImageView, res: Int) {
    imageView.setImageResource(res)
}

@BindingAdapter("viewHeight")
fun setViewHeight(view: View, height: Float) {
    // The float height is truncated to pixels, so 48.9 becomes 48; reassigning layoutParams
    // requests a relayout.
    view.layoutParams = view.layoutParams.apply { this.height = height.toInt() }
}

@BindingAdapter("patientImage")
fun setPatientImage(imageView: ImageView, patient: PatientInfo2) {
    val context = imageView.context
    var bitmap = patient.getPhoto(context)
    if (bitmap == null) {
        // If there's no bitmap, draw the first letter of the name instead.
        val textPaint = Paint()
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = 16 * context.resources.displayMetrics.density
        textPaint.color = ContextCompat.getColor(imageView.context, R.color.white)
        // The bitmap takes the view's current size, so the view must already be laid out with a
        // nonzero width and height.
        bitmap = Bitmap.createBitmap(imageView.width, imageView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val xPos = (canvas.width / 2).toFloat() // Center
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centers the glyph vertically.
        val yPos = (canvas.height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2)) // Center
        // Draw a color background.
        val backgroundColor = patient.getColor(context) ?: return
        canvas.drawColor(backgroundColor)
        canvas.drawText(patient.name.first().toString(), xPos, yPos, textPaint)
    }
    // Set the bitmap into the image view.
    imageView.setImageBitmap(bitmap)
}
