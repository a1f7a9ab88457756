/*
 * Categories that toNetworkError sorts HTTP status codes into.
 */
package com.melveria.core.api

enum class NetworkError {
    SERVER, NETWORK, NONE
}
