package com.melveria.schedule.doctors.details.preschedule

import com.melveria.schedulecomponents.preschedule.questions.Callback

/**
 * A question handler receives PreScheduleQuestionData and yields values of type V, such as Time.
 */
interface PreScheduleQuestionHandler<V>: Callback<PreScheduleQuestionData, V>
