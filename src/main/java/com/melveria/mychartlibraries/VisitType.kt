package com.melveria.mychartlibraries

/**
 * The visit types that MyChartLibrary.applyVisitType sets.
 */
enum class VisitType { VIDEO_VISIT, IN_PERSON, DRIVE_UP }
