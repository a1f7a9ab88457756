/*
 * Holds the doctor, location, phone and selected time passed to a handler.
 */
package com.melveria.schedule.doctors.details.preschedule

import com.melveria.core.model.schedule.Time

data class PreScheduleQuestionData(val doctorName: String?, val locationName: String?, val phoneNumber: String?, val currentSelectedTime: Time?)
