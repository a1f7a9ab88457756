/*
 * Mutable state holder with one flag, cameFromMyChart, defaulting to false.
 */
package com.melveria.mychartlibraries.model

data class MyChartState(
  var cameFromMyChart: Boolean = false
)
