package com.melveria.core.model.ucvideovisit

/**
 * A reason for an urgent-care visit, as the search returns it: a group of conditions.
 */
typealias ReasonForVisit = ReasonForVisitGroup
