/*
 * Callback through which a patient row hands the tapped PatientInfo2 to its owner.
 */
package com.melveria.mychartcomponents.patient

import com.melveria.mychartlibraries.PatientInfo2

interface PatientSelectedListener {
    fun onPatientSelected(patient: PatientInfo2)
}
