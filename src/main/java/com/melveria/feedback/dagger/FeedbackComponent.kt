/*
 * Declares the injection entry points that fill in the dependencies of the feedback and FAQ
 * fragments.
 */
package com.melveria.feedback.dagger

import com.melveria.feedback.FeedbackFragment
import com.melveria.feedback.faq.FAQFragment

interface FeedbackComponent {

    fun injectFeedbackFragment(fragment: FeedbackFragment)

    fun injectFaqFragment(fragment: FAQFragment)
}
