/*
 * An empty final class with no fields or methods.
 */
package com.melveria.core.dagger;

public final class CoreDaggerMarker {

}
