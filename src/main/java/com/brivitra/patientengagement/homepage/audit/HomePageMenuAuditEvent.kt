/*
 * Records one home page menu action for auditing, with Gson names for its serialized fields.
 * Property initializers stamp the action's value and state-change flag, the creation time and the
 * locale, and the init block trims the query term. The secondary constructors then attach a
 * selected item or items built from search results. isTerminatingAction tells the batching code
 * when to submit.
 */
package com.brivitra.patientengagement.homepage.audit

import com.brivitra.patientengagement.core.utilities.LocaleUtil
import com.brivitra.patientengagement.homepage.menu.webservice.items.SearchResult
import com.google.gson.annotations.SerializedName

data class HomePageMenuAuditEvent(
        val _action: MenuActionType,
        @SerializedName("QueryTerm") var _queryTerm: String = "") {

        enum class MenuActionType(val value: Int, val didChangeMenuState: Boolean) {
                MENU_OPEN(0, true),
                MENU_CLOSED(1, false),
                INPUT_ENTERED(2, true),
                INPUT_DELETED(3, true),
                INPUT_CLEARED(4, true),
                MENU_SCROLLED(5, false),
                MENU_SELECTED(6,false)
        }

        @SerializedName("PatientIndex") var _patientIndex: Int = 0
        @SerializedName("CurrentMenuAction") val _actionValue: Int = _action.value
        @SerializedName("MenuStateChanged") val _menuStateChanged: Boolean = _action.didChangeMenuState
        @SerializedName("EventTime") val _eventTime: Long = System.currentTimeMillis()
        @SerializedName("Locale") val _locale: String = LocaleUtil.getLanguageLocale().toString()

        @SerializedName("SelectedMenu") var _selectedMenu: HomePageMenuSearchItem? = null

        @SerializedName("MatchedMenus") val _matchedItems = ArrayList<HomePageMenuSearchItem>()

        constructor(action: MenuActionType, queryTerm: String, selectedItem: HomePageMenuSearchItem) : this(action, queryTerm) {
                _selectedMenu = selectedItem
        }

        /**
         * A null result list leaves _matchedItems empty; each non-null result goes through
         * HomePageMenuSearchItem.getSearchItemFromSearchResult in list order.
         */
        constructor(action: MenuActionType, queryTerm: String, searchResults: List<SearchResult>?) : this(action, queryTerm) {
                if (searchResults == null) {
                        return
                }
                for (result in searchResults) {
                        // A result without a usable feature id is skipped; later results are
                        // still added.
                        val item = HomePageMenuSearchItem.getSearchItemFromSearchResult(result) ?: continue
                        _matchedItems.add(item)
                }
        }

        /**
         * This block runs during primary construction, after _matchedItems is created and before
         * any secondary constructor body, so items added there survive the clear. A 600-character
         * query term is cut to its first 500 characters.
         */
        init {
                _matchedItems.clear()
                _queryTerm = _queryTerm.take(500)

        }

        /**
         * Only action and query term are compared, so events with different times, patients or
         * matched items are equal and hash alike.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is HomePageMenuAuditEvent) return false

                if (_action != other._action) return false
                if (_queryTerm != other._queryTerm) return false

                return true
        }

        override fun hashCode(): Int {
                var result = _action.hashCode()
                result = 31 * result + _queryTerm.hashCode()
                return result
        }

        fun isTerminatingAction(): Boolean = _action in listOf(MenuActionType.MENU_CLOSED, MenuActionType.MENU_SELECTED)
}
