/*
 * Declares the calls other modules make on the deep link module: building an IDeepLink from a Uri
 * or from a feature identifier plus string parameters, running a URL string or a built link, and
 * reading or clearing a pended link and a cached org id.
 */
package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption;
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Interface to define what methods the deep link module's component API exposes so that
 * other modules can easily call and use the deep link module.
 *
 */
public interface IDeepLinkComponentAPI extends IComponentAPI {
    IDeepLink constructDeepLinkFromUri(Uri uri);
    IDeepLink constructEpicHttpDeepLink(DeepLinkFeatureIdentifier featureIdentifier, HashMap<String, String> params);
    /**
     * Takes a boxed Boolean, so callers may pass null as well as true or false; what null means is
     * left to the implementation.
     */
    IDeepLink constructEpicHttpDeepLink(DeepLinkFeatureIdentifier featureIdentifier, HashMap<String, String> params, Boolean isSetOnIntent);
    boolean execute(Context context, String urlString);
    boolean execute(Context context, String urlString, Set<DeepLinkOption> deepLinkOptions);
    /**
     * The execute overloads differ only in what extra input they take: a DeepLinkOption set, a
     * DeepLinkParam map with untyped Object values, or both. Each returns a boolean.
     */
    boolean execute(Context context, String urlString, Map<DeepLinkParam, Object> execOptions);
    boolean execute(Context context, IDeepLink link);
    boolean execute(Context context, String urlString, Map<DeepLinkParam, Object> execOptions, Set<DeepLinkOption> deepLinkOptions);
    void clearDeepLinkPendedForLogin();
    IDeepLink getDeepLinkPendedForLogin();
    IDeepLink getAndClearDeepLinkPendedForLogin();
    Intent makeIntentForActivity(String componentURL, Context context);

    @NonNull
    String getOrgIdCachePreLogin();

    void clearOrgIdCachePreLogin();
}
