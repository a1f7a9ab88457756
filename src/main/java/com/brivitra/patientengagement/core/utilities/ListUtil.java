package com.brivitra.patientengagement.core.utilities;

import java.util.ArrayList;
import java.util.List;

public final class ListUtil {
    private ListUtil()
    {
        //Private constructor
    }

    public interface IConditionalPredicate<T> {
        boolean apply(T type);
    }

    public interface IMapping<T, OutputType> {
        OutputType map(T type);
    }

    public interface IDuplicateDetector<T> {
        boolean isDuplicate(T originalObject, T possibleDuplicate);
    }

    /**
     * Indicates if any elements in the list fulfill the predicate.
     *
     * @param list the list of items to check each item against the predicate
     * @param predicate the conditional predicate object which indicates if an item is valid or not
     * @param <T> the class of object used in the predicate and the input list
     * @return true (or false if empty) if any item in the list fulfills the predicate
     */
    public static <T> boolean containsWhere(List<T> list, IConditionalPredicate<T> predicate) {
        // A null list counts as having no matches.
        if(list == null)
        {
            return false;
        }

        for(T object : list) {
            if(predicate.apply(object)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the list of elements that fulfill the predicate.
     *
     * @param list the list of items to check each item against the predicate
     * @param predicate the conditional predicate object which indicates if an item is valid or not
     * @param <T> the class of object used in the predicate and the input list
     * @return a list with all items that fulfill the predicate or empty if there were no matches
     */
    public static <T> List<T> filter(List<T> list, IConditionalPredicate<T> predicate) {
        // A null list gives a new empty list, never null.
        if(list == null)
        {
            return new ArrayList<>();
        }

        List<T> result = new ArrayList<>();

        for(T object: list) {
            if(predicate.apply(object)) {
                result.add(object);
            }
        }

        return result;
    }

    /**
     * Returns the index of the first item that fulfills the predicate
     *
     * @param list the list of items to check each item against the predicate
     * @param predicate the conditional predicate object which indicates if an item is valid or not
     * @param <T> the class of object used in the predicate and the input list
     * @return the first index of an item that matches the predicate, or -1 if not found
     */
    public static <T> int firstIndexWhere(List<T> list, IConditionalPredicate<T> predicate) {
        if(list == null)
        {
            return -1;
        }

        // The index is counted by hand because the list is walked with an iterator.
        int index = 0;
        for(T object: list) {
            if(predicate.apply(object)) {
                return index;
            }

            index ++;
        }

        return -1;
    }

    /**
     * Returns the first item that fulfills the predicate
     *
     * @param list the list of items to check each item against the predicate
     * @param predicate the conditional predicate object which indicates if an item is valid or not
     * @param <T> the class of object used in the predicate and the input list
     * @return the first item in the list which satisfies the predicate, or null if an item could not be found.
     */
    public static <T> T firstWhere(List<T> list, IConditionalPredicate<T> predicate) {
        // A null return also happens when the matching element is itself null, so null alone does
        // not mean no match.
        if(list == null)
        {
            return null;
        }

        for(T object: list) {
            if(predicate.apply(object)) {
                return object;
            }
        }

        return null;
    }

    /**
     * Maps all values in a list from one object type to another using an IMapping class that defines the
     * a mapping from input to output type.
     *
     * @param list the list of items to be mapped to a different object type
     * @param mapFunction the mapping object which indicates how objects should be mapped from the provided ObjectType
     *                    to the output OutputType.
     * @param <T> the class of object used in the list that should be remapped
     * @param <OutputType> the class of object that is to be created by the mapFunction
     * @return all items of the list remapped to the OutputType defined by the mapFunction mapping
     */
    public static <T, OutputType> List<OutputType> map(List<T> list, IMapping<T, OutputType> mapFunction) {
        if(list == null)
        {
            return new ArrayList<>();
        }

        List<OutputType> result = new ArrayList<>();

        for(T object: list) {
            result.add(mapFunction.map(object));
        }

        return result;
    }

    /**
     * Removes all duplicates from the list including later duplicates of objects with the same value as earlier ones.
     *
     * For example: Input: [A, B, C, A, C]
     *              Output: [A, B, C]
     *
     * @param list the list that is to be checked for duplicates based on the IDuplicateDetector object
     * @param duplicateDetector the duplicate checking object which indicates if two objects are to be considered the same object
     * @param <T> the class of the objects within the lists
     * @return a list of objects without duplicates from the original list, maintaining order according to the list of objects
     *         with leftmost items prioritized over the rightmost items.
     */
    public static <T> List<T> removeDuplicates(List<T> list, final IDuplicateDetector<T> duplicateDetector) {
        // Each element is checked against every item kept so far, so this is O(n²); a null list
        // throws here, unlike the other helpers.
        List<T> result = new ArrayList<>();

        for(final T originalObject: list) {
            if(!ListUtil.containsWhere(result, new IConditionalPredicate<T>() {
                @Override
                public boolean apply(T type) {
                    // The argument order is the new candidate first, then the already kept item;
                    // an asymmetric detector depends on this order.
                    return duplicateDetector.isDuplicate(originalObject, type);
                }
            })) {
                result.add(originalObject);
            }
        }

        return result;
    }
}
