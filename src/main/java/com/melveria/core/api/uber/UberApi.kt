/*
 * Retrofit service type for api.uber.com, created in CoreModule; it declares no calls.
 */
package com.melveria.core.api.uber

interface UberApi
