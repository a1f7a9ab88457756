package com.melveria.schedule.doctors.details.preschedule

import com.melveria.schedule.doctors.details.DoctorDetailsViewModel
import com.melveria.schedulecomponents.preschedule.questions.Callback
import com.melveria.schedulecomponents.preschedule.questions.Question

/**
 * A question handler receives PreScheduleQuestionData and yields values of type V, such as Time.
 */
interface PreScheduleQuestionHandler<V>: Callback<PreScheduleQuestionData, V> {
    /** The doctor profile the questions are asked for. */
    val doctorDetailsViewModel: DoctorDetailsViewModel

    /** The questions the handler asks, in order. */
    fun buildQuestions(): List<Question>
}
