/*
 * Executes a request of type T as a suspend call, giving a nullable U.
 */
package com.melveria.schedulecomponents.appointment

interface SuspendRequest<T, U> {
    suspend fun execute(request: T): U?
}
