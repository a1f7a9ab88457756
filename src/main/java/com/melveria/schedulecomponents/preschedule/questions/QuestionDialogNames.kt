package com.melveria.schedulecomponents.preschedule.questions

/** Names the callers give the questions dialog, [QuestionsDialogFragment]. */
typealias QuestionDialogFragment = QuestionsDialogFragment
typealias PreScheduleQuestionsDialog = QuestionsDialogFragment
typealias PreScheduleQuestionsFragment = QuestionsDialogFragment
typealias DialogSettings = QuestionsDialogFragment
