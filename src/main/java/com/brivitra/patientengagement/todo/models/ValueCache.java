package com.brivitra.patientengagement.todo.models;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Cache holding a series of linked significant values.
 */
public final class ValueCache {

    // Map used to provide a lookup for
    // the values stored in the cache
    private static Map<String, Object> entries = new HashMap<>();

    // The scope through which all values in
    // the cache are related
    private static String scope;

    /**
     * Get a value in the cache.
     *
     * @param key The identifier for the value in the cache
     * @param scope The scope used to retrieve a value. If the scope does
     *              not match the set scope, the cache is cleared.
     * @return The requested value, or null if it is not found
     */
    public static Object get(String key, String scope) {
        // If the scope does not match, clear the cache
        // All significant values in the list are linked
        // through a similar scope
        if (ValueCache.scope != null && !ValueCache.scope.equals(scope)) {
            // A scope mismatch clears the entries but keeps the old scope. Only put replaces the
            // scope.
            ValueCache.clear();
            return null;
        }

        // Keys are upper-cased with the US locale, so lookups ignore case. A null key throws an
        // exception.
        return entries.get(key.toUpperCase(Locale.US));
    }

    /**
     * Clear the value cache.
     */
    public static void clear() {
        entries.clear();
    }

    /**
     * Stores a value to the cache.
     *
     * @param key The identifier for the value to store
     * @param val The value to store in the cache
     * @param scope The scope through which values are linked
     * @return True if a value under the identifier is replaced
     */
    public static boolean put(String key, Object val, String scope) {
        // If the scope does not match, clear the cache
        // All significant values in the list are linked
        // through a similar scope
        if (ValueCache.scope != null && !ValueCache.scope.equals(scope)) {
            ValueCache.clear();
        }

        // A put with a new scope clears the cache and then adopts that scope for all later calls.
        ValueCache.scope = scope;

        return entries.put(key.toUpperCase(Locale.US), val) != null;
    }

}
