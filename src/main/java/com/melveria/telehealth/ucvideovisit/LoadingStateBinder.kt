/*
 * Starts the shimmer placeholder only for LOADING; NONE and both failure states stop it, so a
 * failed load never leaves the shimmer running.
 */
@file:JvmName("LoadingStateBinder")

package com.melveria.telehealth.ucvideovisit

import com.melveria.core.widgets.shimmerframe.ShimmerFrame

fun applyLoadingState(shimmerFrame: ShimmerFrame, loadingState: UCAppointmentsViewModel.LoadingState) {
    when(loadingState) {
        UCAppointmentsViewModel.LoadingState.NONE -> shimmerFrame.stopShimmer()
        UCAppointmentsViewModel.LoadingState.LOADING -> shimmerFrame.startShimmer()
        UCAppointmentsViewModel.LoadingState.FAILED -> shimmerFrame.stopShimmer()
        UCAppointmentsViewModel.LoadingState.FAILED_NO_APPOINTMENTS -> shimmerFrame.stopShimmer()
    }
}
