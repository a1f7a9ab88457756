/*
 * Pairs the observable reason-for-visit groups with a mutable, nullable search text that observers
 * can read and set.
 */
package com.melveria.telehealth.ucvideovisit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melveria.core.model.ucvideovisit.ReasonForVisitGroup

data class PreScheduleQuestionData(
    val groups: LiveData<List<ReasonForVisitGroup>>,
    val search: MutableLiveData<String?>
)
