/*
 * Shows one doctor autocomplete choice through data binding, and hands the choice to the binding
 * only when it has a non-null id.
 */
package com.melveria.schedule.doctors.find.search

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.melveria.core.model.fad.DoctorAutocompleteChoice
import com.melveria.schedule.R
import com.melveria.schedule.databinding.DoctorSearchItemBinding

class DoctorAutocompleteView(context: Context) : FrameLayout(context) {

    lateinit var binding: DoctorSearchItemBinding

    companion object {

        private fun clearTextViewBackground(view: DoctorAutocompleteView) {
            view.binding.nameInput.textView.background = null
        }
    }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_doctor_autocomplete, this, true
        )
        // The background clearing is posted, so it runs later on the UI thread rather than inside
        // the constructor.
        post {
            clearTextViewBackground(this)
        }
    }

    var doctor: DoctorAutocompleteChoice? = null
        set(value) {
            field = value
            // The field always stores the value, but a choice with a null id never reaches the
            // binding, which keeps showing whatever it showed before.
            if (value!=null && value.id != null) {
                binding.doctor = value
            }
        }
}
