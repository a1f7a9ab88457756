package com.brivitra.patientengagement.core.utilities;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

public final class MapUtil {
    private MapUtil()
    {
        //Private constructor
    }

    public interface IConditionalPredicate<K, V> {
        boolean apply(K key, V value);
    }

    public interface ITransformPredicate<InputKeyType, OutputValueType> {
        AbstractMap.SimpleEntry<InputKeyType, OutputValueType> transform(InputKeyType key, OutputValueType value);
    }

    /**
     * Indicates if any elements in the map fulfill the predicate.
     *
     * @param map the map of items to check each key/value pair against the predicate
     * @param predicate the predicate which specifies whether an item meets the criteria
     * @param <K> the class of the keys in the map
     * @param <V> the class of the values in the map
     * @return true (or false if empty) if any item in the map fulfills the predicate
     */
    public static <K, V> boolean containsKeyWhere(Map<K, V> map, IConditionalPredicate<K, V> predicate) {
        // A match whose key is null is reported as no match, because null is also the not-found
        // result.
        return getFirstKeyWhere(map, predicate) != null;
    }

    /**
     * Returns the Map of elements that fulfill the predicate.
     *
     * @param map the map of items to check each key/value pair against the predicate
     * @param predicate the predicate which specifies whether an item meets the criteria
     * @param <K> the class of the keys in the map
     * @param <V> the class of the values in the map
     * @return a Map with all items that fulfill the predicate or empty if there were no matches
     */
    public static <K, V> HashMap<K, V> filter(HashMap<K, V> map, IConditionalPredicate<K, V> predicate) {
        if(map == null)
        {
            // Unlike the ListUtil helpers, a null map gives null here, not an empty map.
            return null;
        }

        HashMap<K, V> result = new HashMap<>();
        // HashMap has no defined order, so "first" in the lookups below means the first in
        // iteration order, not insertion order.
        for(Map.Entry<K,V> objectPair: map.entrySet()) {
            if(predicate.apply(objectPair.getKey(), objectPair.getValue())) {
                result.put(objectPair.getKey(), objectPair.getValue());
            }
        }

        return result;
    }

    /**
     * Returns the key for the first item that fulfills the predicate
     *
     * @param map the map of items to check each key/value pair against the predicate
     * @param predicate the predicate which specifies whether an item meets the criteria
     * @param <K> the class of the keys in the map
     * @param <V> the class of the values in the map
     * @return the first key of an item in the map which satisfies the predicate
     */
    public static <K, V> K getFirstKeyWhere(Map<K, V> map, IConditionalPredicate<K, V> predicate) {
        if(map == null)
        {
            return null;
        }

        for(Map.Entry<K,V> objectPair : map.entrySet()) {
            if(predicate.apply(objectPair.getKey(), objectPair.getValue())) {
                return objectPair.getKey();
            }
        }

        // A null return can also mean the matching key itself was null.
        return null;
    }

    /**
     * Returns the value for the first item that fulfills the predicate
     *
     * @param map the map of items to check each key/value pair against the predicate
     * @param predicate the predicate which specifies whether an item meets the criteria
     * @param <K> the class of the keys in the map
     * @param <V> the class of the values in the map
     * @return the first value of an item in the map which satisfies the predicate
     */
    public static <K, V> V getFirstValueWhere(Map<K, V> map, IConditionalPredicate<K, V> predicate) {
        if(map == null)
        {
            return null;
        }

        for(Map.Entry<K,V> objectPair : map.entrySet()) {
            if(predicate.apply(objectPair.getKey(), objectPair.getValue())) {
                return objectPair.getValue();
            }
        }

        // A null return can also mean the matching value itself was null.
        return null;
    }

    /**
     * Replaces a value for any key that fulfills the predicate with a new values.  This works on both the keys and values of the map.
     *
     * @param map the map of items to check each key/value pair against the predicate and replace their key or value accordingly if they satisfy the predicate
     * @param replaceKey the new key that should replace the existing keys in the map
     * @param replaceValue the new value that should replace the existing keys in the map
     * @param predicate the predicate which specifies whether an item meets the criteria
     * @param <K> the class of the keys in the map
     * @param <V> the class of the values in the map
     * @return a map containing mostly the same mappings as the original, but with keys replaced if they fulfilled the predicate
     */
    public static <K, V> HashMap<K, V> replaceWhere(HashMap<K, V> map, K replaceKey, V replaceValue, IConditionalPredicate<K, V> predicate) {
        if(map == null)
        {
            return null;
        }

        HashMap<K, V> result = new HashMap<>();
        for(Map.Entry<K,V> objectPair: map.entrySet()) {
            if(predicate.apply(objectPair.getKey(), objectPair.getValue())) {
                // Every matching entry is written under the same replaceKey, so many matches
                // collapse into one entry.
                result.put(replaceKey, replaceValue);
            } else {
                result.put(objectPair.getKey(), objectPair.getValue());
            }
        }

        return result;
    }

    /**
     * Maps all contents of a map from one type of key/values to another.
     *
     * @param map the map of items to be mapped to different key/value pairs
     * @param transformPredicate the mapping function to apply to all items in the input map
     * @param <K> the class of the keys in the input map
     * @param <V> the class of the values in the input map
     * @return the map mapped according to the mapping function
     */
    public static <K, V> HashMap<K, V> transform(HashMap<K, V> map, ITransformPredicate<K, V> transformPredicate) {
        if(map == null)
        {
            return null;
        }

        HashMap<K, V> result = new HashMap<>();
        for(Map.Entry<K,V> entry : map.entrySet()) {
            AbstractMap.SimpleEntry<K,V> transformedPair = transformPredicate.transform(entry.getKey(), entry.getValue());
            // A null from the transform drops that entry; output keys that collide keep the last
            // one written.
            if(transformedPair != null) {
                result.put(transformedPair.getKey(), transformedPair.getValue());
            }
        }

        return result;
    }
}
