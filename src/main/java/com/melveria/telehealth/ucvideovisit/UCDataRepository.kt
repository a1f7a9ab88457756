/*
 * Fetches urgent-care reason-for-visit groups and keeps the last search text with its groups, so
 * repeating the same search returns the stored list without a request.
 */
package com.melveria.telehealth.ucvideovisit

import com.melveria.core.api.makeRequest
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.moh.http.ucvideovisit.UCReasonForVisitSearchRequest
import com.melveria.core.model.ucvideovisit.ReasonForVisitGroup

/**
 * Urgent Care flow data layer.
 */
class UCDataRepository(private val api: MohServiceApi) {

    private var searchText: String? = null
    private var reasonGroups: List<ReasonForVisitGroup> = emptyList()

    suspend fun searchUCReasonForVisit(search: String): List<ReasonForVisitGroup> {
        if (search == searchText) {
            return reasonGroups
        }
        makeRequest {
            api.searchUrgentCareReasonForVisit(UCReasonForVisitSearchRequest(search))
        }.also {
            if (it.isSuccessful) {
                // The search text is recorded on any HTTP success. If response.success is false, a
                // repeat of this search returns the previous groups.
                searchText = search
                // A successful response with no body throws here.
                val response = it.body()!!
                if (response.success) {
                    reasonGroups = response.groups
                }
            }
        }
        return reasonGroups
    }
}
