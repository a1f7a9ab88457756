/*
 * Maps a GSAppointmentsViewModel loading state onto a shimmer frame: the shimmer runs only for
 * LOADING, stops for NONE, FAILED and FAILED_NO_APPOINTMENTS, and any other state leaves the frame
 * as it is.
 */
@file:JvmName("ShimmerLoadingBinder")

package com.melveria.guestschedule.appointment

import com.melveria.core.widgets.shimmerframe.ShimmerFrame

fun bindLoadingState(shimmerFrame: ShimmerFrame, loadingState: GSAppointmentsViewModel.LoadingState) {
    when (loadingState) {
        GSAppointmentsViewModel.LoadingState.NONE -> shimmerFrame.stopShimmer()
        GSAppointmentsViewModel.LoadingState.LOADING -> shimmerFrame.startShimmer()
        GSAppointmentsViewModel.LoadingState.FAILED -> shimmerFrame.stopShimmer()
        GSAppointmentsViewModel.LoadingState.FAILED_NO_APPOINTMENTS -> shimmerFrame.stopShimmer()
        else -> {} // No action needed for other states
    }
}
