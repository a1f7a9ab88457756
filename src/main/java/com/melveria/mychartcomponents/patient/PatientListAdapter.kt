/*
 * Shows PatientInfo2 entries as data-bound RecyclerView rows and reports taps to a
 * PatientSelectedListener. A row whose patient is marked selected is greyed, loses its chevron and
 * is not clickable. Every other row gets its original look back, because views are recycled
 * between positions.
 */
package com.melveria.mychartcomponents.patient

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melveria.mychartcomponents.R
import com.melveria.mychartcomponents.databinding.PatientListItemBindingBase
import com.melveria.mychartlibraries.PatientInfo2

class PatientListAdapter(
    private val patientList: List<PatientInfo2>,
    private val patientSelectedListener: PatientSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class PatientViewHolder(val binding: PatientListItemBindingBase) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured when the holder is created, before any bind can grey the text, so unselected
         * rows can be set back to these colours.
         */
        val defaultTextColors = binding.nameText.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PatientViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.view_patient_list_item,
                parent,
                false
            )
        )

    override fun getItemCount(): Int = patientList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val patient = patientList[position]
        (holder as? PatientViewHolder)?.binding?.patient = patient
        // setOnClickListener makes the view clickable again, so the isClickable assignments below
        // must come after it for a selected row to ignore taps.
        holder.itemView.setOnClickListener {
            patientSelectedListener.onPatientSelected(patient)
        }
        if (patient.selected) {
            (holder as? PatientViewHolder)?.binding?.chevronImage?.visibility = View.GONE
            (holder as? PatientViewHolder)?.binding?.nameText?.setTextColor(Color.GRAY)
            holder.itemView.isClickable = false
        } else {
            // Gone chevron and grey text from an earlier selected row are restored here, so a
            // recycled view does not keep them.
            (holder as? PatientViewHolder)?.binding?.chevronImage?.visibility = View.VISIBLE
            (holder as? PatientViewHolder)?.let { it.binding.nameText.setTextColor(it.defaultTextColors) }
            holder.itemView.isClickable = true
        }
    }
}
