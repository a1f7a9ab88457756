package io.freshpaint.android;

import java.util.LinkedHashMap;

/**
 * Stand-in for the event properties of the Freshpaint analytics SDK (not served): a map from
 * property name to value, in insertion order.
 */
public class Properties extends LinkedHashMap<String, Object> {
}
