/*
 * Three load outcomes: finished, in progress or failed; ordinals run 0 to 2.
 */
package com.melveria.schedule

enum class LoadingState {
  DONE,
  LOADING,
  FAILED
}
