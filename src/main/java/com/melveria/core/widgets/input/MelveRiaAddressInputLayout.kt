/*
 * Combines street, zip, city and a state spinner into one validatable address block, and geocodes
 * the zip code to fill in city and state. A lookup starts when the zip field loses focus, or when
 * its text reaches five characters while it is unfocused. The lookup runs on this view's own
 * background coroutine scope, and results are applied on the main thread. The focus callback
 * installed in init also recolors the zip field's border. validate clears focus from the three
 * text inputs, checks each part and records the label of the first failing part in
 * highestInvalidView.
 */
package com.melveria.core.widgets.input

import android.content.Context
import android.location.Geocoder
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.core.content.ContextCompat
import com.melveria.core.R
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MelveRiaAddressInputLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
): LinearLayout(context, attributeSet), Validatable, CoroutineScope {

    /**
     * Set by validate to the label view of the topmost invalid part, or null when every part
     * passes.
     */
    override var highestInvalidView: View? = null

    /**
     * SupervisorJob keeps one failed lookup from cancelling the scope for later lookups;
     * Dispatchers.Default keeps geocoding off the main thread.
     */
    override var coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    /**
     * Selected in init, so it must equal one entry of the spinner adapter's list for getPosition
     * to find it.
     */
    private val defaultState = "Ohio"

    val view: View = View.inflate(context, R.layout.view_address_input_layout, this)

    val addressInput : MelveRiaInput = view.findViewById(R.id.input_address)
    val zipCodeInput : MelveRiaInput = view.findViewById(R.id.input_zip_code)
    val cityInput    : MelveRiaInput = view.findViewById(R.id.input_city)
    val stateSpinner : Spinner         = view.findViewById(R.id.spinner_state)

    private val stateIndex get() = stateSpinner.selectedItemPosition

    val address: String get() = addressInput.value
    val city   : String get() = cityInput.value
    val zipcode: String get() = zipCodeInput.value
    val state  : String? get() = stateSpinner.selectedItem?.toString()
    /**
     * Reads the state_codes array at the spinner's position, so that array must list states in the
     * same order as the spinner; getOrNull gives null when the position is outside the array.
     */
    val stateCode: String? get() {
        val stateCodes = context.resources.getStringArray(R.array.state_codes)
        return stateCodes.getOrNull(stateIndex)
    }

    init {
        // Assumes the spinner adapter supplied by the layout is an ArrayAdapter<String>.
        val adapter = stateSpinner.adapter as ArrayAdapter<String>
        stateSpinner.setSelection(adapter.getPosition(defaultState))

        setupFocusListener()
        addZipCodeWatcher()
    }

    /**
     * Returns early when the zip is blank or the device has no Geocoder backend.
     */
    private fun autofillCityAndState() {
        if (zipcode.isBlank())
            return
        if (!Geocoder.isPresent())
            return

        val geocoder = Geocoder(context, Locale.getDefault())
        // Snapshot of the zip at launch, compared later to detect edits made during the lookup.
        val lookupZip = zipcode

        launch (coroutineContext) {
            try {
                // Asks for at most one match for the zip text.
                val addresses = geocoder.getFromLocationName(lookupZip, 1)!!
                if (addresses.size > 0) {
                    // The lookup runs in the background; the views are updated on the main thread
                    runBlocking(Dispatchers.Main) {
                        // Drops stale results: if lookup started for 43215 and the field now reads
                        // 43216, nothing is written.
                        if (zipcode != lookupZip) return@runBlocking
                        val address = addresses[0]
                        // A match with no locality clears the city to an empty string.
                        cityInput.value = address?.locality ?: ""
                        val adapter = stateSpinner.adapter as ArrayAdapter<String>

                        // adminArea must match a spinner entry exactly; when it does not,
                        // getPosition returns -1 and the current state selection is kept.
                        val stateIndex = adapter.getPosition(address?.adminArea)
                        if (stateIndex >= 0) stateSpinner.setSelection(stateIndex)
                    }
                }
            } catch (e: IOException) { }
        }
    }

    /**
     * Losing focus resets the border to the hint color and starts a lookup; gaining focus turns it
     * blue and clears any error.
     */
    private fun focusChangeListener(hasFocus: Boolean) {
        Log.d("AddressInput", "Focus changed to: $hasFocus")

        if (!hasFocus) {
            zipCodeInput.textInputLayout.setBoxStrokeColor(ContextCompat.getColor(context, R.color.oh_hint_text))
            autofillCityAndState()
        } else {
            zipCodeInput.textInputLayout.setBoxStrokeColor(ContextCompat.getColor(context, R.color.oh_blue))
            zipCodeInput.clearError()
        }
    }

    private fun addZipCodeWatcher() {
        zipCodeInput.textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Only an exact length of 5 counts, and only while unfocused (e.g. text set from
                // code); while the user is typing, the lookup waits for focus loss instead.
                if (s?.length == 5 && !zipCodeInput.hasFocus()) {
                    autofillCityAndState()
                }
            }
        })
    }

    private fun setupFocusListener() { zipCodeInput.onFocusChangeCallback = ::focusChangeListener }

    override fun validate(): Boolean {
        addressInput.clearFocus()
        zipCodeInput.clearFocus()
        cityInput.clearFocus()

        // The zip check uses validateRequired alone, while address and city also fail on an
        // existing error.
        val validAddress = addressInput.validateRequired() && !addressInput.hasError()
        val validZipCode = zipCodeInput.validateRequired()
        val validCity = cityInput.validateRequired() && !cityInput.hasError()
        // The spinner passes when its selected item has non-blank text.
        val validSpinner = !state.isNullOrBlank()

        // Checked top to bottom (address, zip, city, state), so the first failing part in that
        // order is recorded.
        highestInvalidView = when {
            !validAddress -> view.findViewById(R.id.text_view_address)
            !validZipCode -> view.findViewById(R.id.text_view_zip_code)
            !validCity -> view.findViewById(R.id.text_view_city)
            !validSpinner -> view.findViewById(R.id.text_view_state)
            else -> null
        }

        return validAddress && validZipCode && validCity && validSpinner
    }
}
