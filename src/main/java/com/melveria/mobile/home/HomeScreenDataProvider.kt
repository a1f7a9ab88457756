package com.melveria.mobile.home

import com.melveria.mobile.home.HomeScreenItemCardView.HomeScreenItem

/**
 * Provides the texts, items, error state and click handling of a home screen item card
 */
interface HomeScreenDataProvider<T> {
    fun getTitle(): String
    fun getSubtitle(): String
    fun getActionText(): String
    fun onButtonClicked()
    fun getItems(): List<HomeScreenItem>
    fun onItemClicked(item: HomeScreenItem, index: Int)
    fun getErrorText(): String
    fun hasError(): Boolean
}
