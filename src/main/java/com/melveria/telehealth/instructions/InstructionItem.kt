package com.melveria.telehealth.instructions

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

/**
 * One accordion of instructions: its title and the layout shown when it opens.
 */
data class InstructionItem(@StringRes val titleResId: Int, @LayoutRes val layoutResId: Int)
