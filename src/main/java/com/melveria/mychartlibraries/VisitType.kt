package com.melveria.mychartlibraries

/**
 * Only IN_PERSON and DRIVE_UP change state in applyVisitType.
 */
enum class VisitType { VIDEO_VISIT, IN_PERSON, DRIVE_UP }
