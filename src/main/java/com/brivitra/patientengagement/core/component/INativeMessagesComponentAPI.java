/*
 * The only method returns an Intent, not a fragment, so the caller decides when and from which
 * Context the composer starts.
 */
package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Opens the native message composer for a provider.
 */
public interface INativeMessagesComponentAPI extends IComponentAPI {
    Intent getNativeProviderMessageIntent(PatientContext patientContext, Context context, IMessagingComponentAPI.IMessageProvider provider);
}
