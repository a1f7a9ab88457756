/*
 * Shared validation flow for appointment forms, where subclasses supply the input classes to check
 * through validationTypesLiveData and implement submit. validateAll checks each listed input,
 * records failing classes in invalidTypes and returns a view to the caller. The list value must be
 * set before validating.
 */
package com.melveria.schedulecomponents.appointment

import android.app.Application
import android.util.Log
import android.view.View

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.melveria.core.widgets.input.Validatable

abstract class BaseAppointmentViewModel<T : AppointmentInfo2, U>(
    app: Application
) : AndroidViewModel(app) {
    private val tag = "PatientInfoViewModel"

    abstract val validationTypesLiveData: MutableLiveData<List<Class<out Validatable>>>


    open fun getValidationTypes(): MutableLiveData<List<Class<out Validatable>>> = validationTypesLiveData


    open var patientName: String = ""


    abstract fun submit(request: U,appointmentInfo: T, patientName: String)


    val invalidTypes: MutableList<Class<out Validatable>> = ArrayList()


    fun shouldValidate(validate: Validatable): Boolean {
        Log.d(tag, "shouldValidate: check   ")
        // Throws when no list is set, and the match is on the exact runtime class, so a subclass
        // of a listed type is skipped.
        if (getValidationTypes().value == null) {
            throw IllegalStateException("Input Validate Types are null.")
        }
        return getValidationTypes().value!!.contains(validate::class.java)
    }


    // Collects the types of all failing inputs and returns the view of the last one that failed.
    fun validateAll(vararg validates: Validatable): View? {
        Log.d(tag, "validateAll: check  ")

        // Cleared on every run so only this call's failures remain.
        invalidTypes.clear()

        var firstInvalidView: View? = null

        for (validate in validates) {
            if ((shouldValidate(validate)) && (!validate.validate())) {

                firstInvalidView = validate.highestInvalidView

                invalidTypes.add(validate::class.java)
            }
        }
        return firstInvalidView
    }
}
