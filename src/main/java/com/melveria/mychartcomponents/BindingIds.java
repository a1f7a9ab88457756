/*
 * Holds id 41, the binding variable id that the binding classes use for patient.
 */
package com.melveria.mychartcomponents;

public class BindingIds {
    public static final int bindingId;
    static {
        bindingId = 41;
    }
}
