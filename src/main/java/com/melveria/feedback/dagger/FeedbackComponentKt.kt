package com.melveria.feedback.dagger

import android.util.Log
import com.melveria.core.dagger.ComponentManager

/**
 * Returns the retained [FeedbackComponent] (injector), creating and retaining a new one when none
 * is retained yet.
 * This component can be used to inject all screens used as part of the Feedback flow.
 *
 * @return the retained [FeedbackComponent] instance.
 */
fun ComponentManager.feedbackComponent(): FeedbackComponent {
    var component: FeedbackComponent? = null
    try {
        // The safe cast yields null rather than throwing, so the catch below only logs when lookup
        // itself fails.
        component = retainedComponents[FeedbackComponent::class] as? FeedbackComponent
    } catch (e: ClassCastException) {
        if (retainedComponents[FeedbackComponent::class] != null) {
            Log.v("Injector", "Found a key for ${FeedbackComponent::class.simpleName}, but could not be casted.")
        }
    }
    // A missing or mistyped entry both leave component null, so a fresh component is built and
    // stored, replacing any wrong-typed value under this key.
    if (component == null) {
        component = DaggerFeedbackComponent.builder()
                .coreComponent(activityComponent)
                .build()
        retainedComponents[FeedbackComponent::class] = component
    }
    return component
}
