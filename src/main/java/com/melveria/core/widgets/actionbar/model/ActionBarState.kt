package com.melveria.core.widgets.actionbar.model

import androidx.lifecycle.MutableLiveData

/**
 * Holder of the LiveData streams the action bar observes; all start with no value.
 */
class ActionBarState(
    val title: MutableLiveData<String> = MutableLiveData(),
    val backButtonEnabled: MutableLiveData<Boolean> = MutableLiveData(),
    val backButtonIndicator: MutableLiveData<Int> = MutableLiveData(),
    val menu: MutableLiveData<Int> = MutableLiveData(),
    val visibility: MutableLiveData<Int> = MutableLiveData()
) {

    /**
     * The back button's state, under the name most screens set it by.
     */
    val showBackButton: MutableLiveData<Boolean>
        get() = backButtonEnabled

    /**
     * The bar's elevation in pixels, as a screen sets it; the bar applies it.
     */
    val elevation: MutableLiveData<Int> = MutableLiveData()

    /**
     * Equality compares the LiveData holders themselves, not their current values, so two states
     * with equal values but separate holders differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ActionBarState

        if (title != other.title) return false
        if (backButtonEnabled != other.backButtonEnabled) return false
        if (backButtonIndicator != other.backButtonIndicator) return false
        if (menu != other.menu) return false
        if (visibility != other.visibility) return false

        return true
    }

    /**
     * Combined with multiplier 31, consistent with equals over the same five holders.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + backButtonEnabled.hashCode()
        result = 31 * result + backButtonIndicator.hashCode()
        result = 31 * result + menu.hashCode()
        result = 31 * result + visibility.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionBarState(" +
                "title=$title, " +
                "backButtonEnabled=$backButtonEnabled, " +
                "backButtonIndicator=$backButtonIndicator, " +
                "menu=$menu, " +
                "visibility=$visibility" +
                ")"
    }

    /** The back button's state, under the name some screens set it by (with their back icon). */
    val visible: MutableLiveData<Boolean>
        get() = backButtonEnabled

    fun show(): MutableLiveData<Boolean> = visible

    /** The subtitle's string resource; null or 0 for none. */
    val subtitle: MutableLiveData<Int?> = MutableLiveData()

    /** The back button's icon, under the name some screens set it by. */
    val navigationIcon: MutableLiveData<Int>
        get() = backButtonIndicator

    /** The back button's state, under the name some screens set it by. */
    val backEnabled: MutableLiveData<Boolean>
        get() = backButtonEnabled

    /** The menu's icon resource, as a screen sets it. */
    val menuIcon: MutableLiveData<Int?> = MutableLiveData()

    /** The action button's text resource; null for none. */
    val actionButton: MutableLiveData<Int?> = MutableLiveData()

    /** The bar's background colour, as a screen sets it; 0 for the default. */
    val backgroundColor: MutableLiveData<Int?> = MutableLiveData()
}
