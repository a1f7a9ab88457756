package com.melveria.core.dagger

/**
 * The name under which most callers reach ComponentManager.
 */
typealias DaggerComponentHolder = ComponentManager
