/*
 * Holds a comment's date, display text, rating and body together.
 */
package com.melveria.core.model.schedule

import java.util.Date

data class DisplayComment(
		val commentDate: Date,
		val dateString: String,
		val commentRating: String,
		val commentText: String
)
