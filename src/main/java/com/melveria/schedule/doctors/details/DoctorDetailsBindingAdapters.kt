/*
 * Data binding adapters that fill doctor detail views from model values. The list adapters keep a
 * layout's first child, drop every later child, then append one newly built row per item, or per
 * group for education and hospital data, so rebinding replaces rows instead of stacking them. The
 * other adapters set visibility, rating, text or location widget fields from nullable strings,
 * lists or the view model, and several return early on null so the view keeps its previous state.
 */
package com.melveria.schedule.doctors.details

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import com.melveria.core.databinding.TwoLineBinding
import com.melveria.core.location.model.MelveRiaLocation
import com.melveria.core.model.fad.Certification
import com.melveria.core.model.fad.Education
import com.melveria.core.model.fad.Hospital
import com.melveria.core.util.PresentationUtil
import com.melveria.core.util.TextAppearanceUtil
import com.melveria.core.util.dpToPxInt
import com.melveria.core.widgets.location.LocationLayout
import com.melveria.schedule.R
import com.melveria.schedulecomponents.widgets.NoAppointmentsView

object DoctorDetailsBindingAdapters {

	// Keeps the first child (the section header) and removes everything after it
	private fun ViewGroup.removeExtraChildViews() {
		if (childCount > 1) {
			removeViews(1, childCount - 1)
		}
	}

	@JvmStatic
	@BindingAdapter("visibleIfInText", "visibleIfInList")
	fun ImageView.setVisibleIfInList(text: String?, list: List<String>?) {
		// A null list counts as empty, and a null text never matches a list of non-null strings,
		// so either case hides the icon.
		visibility = if (list.orEmpty().contains(text)) View.VISIBLE else View.GONE
	}

	@JvmStatic
	@BindingAdapter("areasOfFocus", "areasOfFocusLimit", "areasOfFocusTextStyle")
	fun LinearLayout.bindAreasOfFocus(areasOfFocus: List<String>?, areasOfFocusLimit: Int?, textStyle: Int) {
		areasOfFocus?.let { foci ->
			val context = this.context
			val areasOfFocusTextStyle =
				if (textStyle == 0) R.style.OHBody1 else R.style.OHFootnote2
			removeExtraChildViews()
			// With no limit every focus is shown. A limit of 5 over 3 foci adds 3 rows, because
			// getOrNull skips missing indices, and a zero or negative limit adds none.
			for (i in 0 until (areasOfFocusLimit ?: foci.size)) {
				foci.getOrNull(i)?.let { focus ->
					TextView(context).apply {
						text = focus
						TextAppearanceUtil.applyTextAppearance(this, areasOfFocusTextStyle)
						layoutParams =
							LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
								setMargins(0, 0, 0, context.dpToPxInt(8))
							}
					}.also { focusView ->
						this.addView(focusView)
					}
				}
			}
		}
	}

	@JvmStatic
	@BindingAdapter("boardCertifications")
	fun ViewGroup.bindBoardCertifications(boardCertifications: MutableList<Certification>?) {
		boardCertifications ?: return
		// This sorts the caller's list in place. If reading a year as an Int throws, runCatching
		// discards the exception and rows are still added.
		boardCertifications.runCatching {
			if (size > 1) {
				sortByDescending { it.year.toInt() }
			}
		}
		removeExtraChildViews()
		boardCertifications.forEach { certification ->
			TextView(this.context).apply {
				setPadding(0, context.resources.getDimension(R.dimen.padding_8).toInt(), 0, 0)
				TextAppearanceUtil.applyTextAppearance(this, R.style.OHFootnote2)
				text = context.getString(R.string.board_certification, certification.name, certification.year)
			}.also { certificationTextView ->
				this.addView(certificationTextView)
			}
		}
	}

	@JvmStatic
	@BindingAdapter("titledItems")
	fun ViewGroup.bindTitledItems(titledItems: List<Education>?) {
		titledItems?.let { items ->
			val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
			// Grouping on the trimmed type merges "MD " and "MD" into one row, and groups keep the
			// order in which their types first appear.
			items.groupBy { it.type.trim() }.also {
				removeExtraChildViews()
				it.forEach { (type, items) ->
					DataBindingUtil.inflate<TwoLineBinding>(inflater, R.layout.view_titled_text, null, false).apply {
						this.setFirstLine(type)
						this.setSecondLine(DoctorDetailsViewModel.formatEducation(items))
					}.also {
						// Line spacing is reset to no extra space and a multiplier of 1.
						it.labelView.setLineSpacing(0F, 1.0f)
						this.addView(it.root)
					}
				}
			}
		}
	}

	@JvmStatic
	@BindingAdapter("hospitalStatuses")
	fun LinearLayout.bindHospitalStatuses(hospitalStatuses: List<Hospital>?) {
		hospitalStatuses?.let { statuses ->
			statuses.groupBy { it.status }.map {
				it.key to it.value.map { hospital -> hospital.name }
			}.also {
				val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
				removeExtraChildViews()
				it.forEach { (status, hospitalNames) ->
					DataBindingUtil.inflate<TwoLineBinding>(inflater, R.layout.view_titled_text, null, false).apply {
						this.setFirstLine(context.getString(R.string.hospital_status_activity, status))
						// Each hospital name goes on its own line under the status header.
						this.setSecondLine(hospitalNames.joinToString(separator = "\n"))
					}.also {
						this.addView(it.root)
					}
				}
			}
		}
	}

	@JvmStatic
	@BindingAdapter("textList")
	fun LinearLayout.bindTextList(texts: List<String>?) {
		texts?.let {
			removeExtraChildViews()
			it.forEach { text ->
				TextView(context).apply {
					setPadding(0, context.resources.getDimensionPixelSize(R.dimen.padding_8), 0, 0)
					TextAppearanceUtil.applyTextAppearance(this, R.style.OHFootnote2)
					this.text = text
				}.also { textView ->
					this.addView(textView)
				}
			}
		}
	}

	@JvmStatic
	@BindingAdapter(
		value = ["location", "locationSelected", "onlineAvailable"],
		requireAll = false
	)
	/**
	 * Because requireAll is false, an attribute left unset arrives as null or false.
	 */
	fun LocationLayout.bindLocation(
		location: MelveRiaLocation?,
		selected: Boolean,
		available: Boolean
	) {
		// A null location leaves every field from the previous binding in place.
		location ?: return

		locationName = location.departmentName
		locationAddress = location.address
		locationPhoneNumber = PresentationUtil.formatPhoneNumber(location.phoneNumber)
		distance = location.distance?.toFloatOrNull()

		// latLng changes only when both coordinates are present, so a partial pair keeps the
		// earlier value.
		location.coordinates.latitude?.let { lat ->
			location.coordinates.longitude?.let { lng ->
				latLng = lat to lng
			}
		}

		locationIcon = if (selected) R.drawable.ic_location_blue else R.drawable.ic_location_outline
		// The online label appears only when the location is both selected and available online.
		locationInfoExtra = if (available && selected) context.getString(R.string.schedule_online) else ""
	}

	@JvmStatic
	@BindingAdapter("ratingFromString")
	fun RatingBar.setRatingFromString(rating: String?) {
		// A null or unparsable rating shows zero stars.
		this.rating = rating?.toFloatOrNull() ?: 0F
	}

	/**
	 * Hides the [View] if the provided value is null, blank or zero
	 */
	@JvmStatic
	@BindingAdapter("staticTextOrHideIfEmpty")
	fun TextView.setStaticTextOrHideIfEmpty(value: String?) {
		// An empty value hides the line instead of leaving a blank row.
		text = value
		visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
	}

	@JvmStatic
	@BindingAdapter("visibleIfNonZero")
	fun View.setVisibleIfNonZero(string: String?) {
		// The blank check short-circuits, so toFloat only runs on non-blank strings. "0.0" hides
		// the view and "2" shows it.
		this.visibility = if (string.isNullOrBlank() || string.toFloat() == 0F) View.GONE else View.VISIBLE
	}

	@JvmStatic
	@BindingAdapter("joinedText")
	fun TextView.setJoinedText(list: List<String>?) {
		// This uses the default ", " separator, so ["a", "b"] shows "a, b", and a null list clears
		// the text.
		this.text = list?.joinToString() ?: ""
	}

	/**
	 * Strips leading and trailing whitespace from the years value, which otherwise
	 * breaks quantity text lookup
	 */
	@JvmStatic
	@BindingAdapter("experienceText")
	fun TextView.setExperienceText(years: String?) {
		val value = years?.trim() ?: return
		if (value.isEmpty()) return
		// Matching ignores case and compares against the same resource string, so the displayed
		// text is always the resource's own wording.
		this.text = if (value.equals(context.getString(R.string.doctor_details_experience_less_than_one_year), true)) {
			context.getString(R.string.doctor_details_experience_less_than_one_year)
		} else try {
			// The integer picks the plural form and the trimmed string fills the format, so "3"
			// selects the form for 3 and shows "3".
			context.resources.getQuantityString(
				R.plurals.doctor_details_experience_text,
				value.toInt(),
				value
			)
		} catch (e: NumberFormatException) {
			// A non-integer value such as "2.5" leaves the text unchanged.
			return
		}
	}

	@JvmStatic
	@BindingAdapter("actionButtonEnabled")
	fun NoAppointmentsView.setNoAppointmentsActionEnabled(doctorDetailsViewModel: DoctorDetailsViewModel) {
		// The button is enabled only when a location is selected and its phone number is non-null
		// and non-empty.
		this.actionButtonEnabled = doctorDetailsViewModel
			.takeIf { it.selectedLocation.value != null }
			?.selectedLocation?.value?.let { it.phoneNumber?.isNotEmpty() } ?: false
	}
}
