package com.melveria.core.util

/**
 * The name under which some screens reach the vibration helper.
 */
typealias VibrationUtil = VibrationHelper
