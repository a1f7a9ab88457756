package io.freshpaint.android;

import java.util.LinkedHashMap;

/**
 * Stand-in for the event properties of the Freshpaint analytics SDK (not served), under the
 * shortened name o that the app uses: a map from property name to value, in insertion order.
 */
public class o extends LinkedHashMap<String, Object> {
}
