/*
 * Holds the identifier of the app's only transition resource, slide_up.
 */
package com.melveria.mychart;

public final class R$transition {
    private R$transition() {
    }

    public static final int slide_up = 2132082688;
}
