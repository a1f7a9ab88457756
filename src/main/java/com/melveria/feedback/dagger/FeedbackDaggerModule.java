/*
 * A final class with no members, so it adds nothing on its own.
 */
package com.melveria.feedback.dagger;

public final class FeedbackDaggerModule {
}
