/*
 * Holds the two ids that DataBinderMapperImpl.convertBrIdToString gives names to.
 */
package com.melveria.findcare;

public class FindCareConstants {
    public static final int ZERO = 0;
    public static final int MAX_INDEX = 59;
}
