/*
 * Pairs submit and fetch calls that take the same request type.
 */
package com.melveria.schedulecomponents.appointment

interface DualRequest<T, U> {
    suspend fun submitRequest(request: T): U?
    suspend fun fetchRequest(request: T): U?
}
