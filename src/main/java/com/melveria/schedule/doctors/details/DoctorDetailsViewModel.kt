package com.melveria.schedule.doctors.details

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

// Contains logic for the epxanding ui
class DoctorDetailsViewModel {
    /**
     * These flags record that the matching setter has been called at least once. Only the setters
     * set them to true, and nothing resets them, so an unset section never triggers VISIBLE below.
     */
    private var hasPrimary = false
    private var hasSecondary = false
    private var hasTertiary = false
    private var hasExpanded = false
    private var hasExpandedChecked = false
    private var hasCollapsible = false

    private val primaryLayout = MutableLiveData<Boolean>(false)
    private val secondaryLayout = MutableLiveData<Boolean>(false)
    private val tertiaryLayout = MutableLiveData<Boolean>(false)
    private val expandedLayout = MutableLiveData<Boolean>(false)
    private val collapsibleLayout = MutableLiveData<Boolean>(false)

    private val visibleSize = MutableLiveData<Int>(View.GONE)

    // VISIBLE once a section that was set gets switched off, GONE when all the other sections are on
    private val _heightState = MediatorLiveData<Int>().apply {
        addSource(visibleSize) {
            value = it
        }
        addSource(secondaryLayout) {
            // A section that was never set has the default false and must not count as switched
            // off, which is why hasSecondary is checked.
            if (!it && hasSecondary) {
                value = View.VISIBLE
            } else if (tertiaryLayout.value == true && collapsibleLayout.value == true && expandedLayout.value == true) {
                value = View.GONE
            }
        }
        addSource(tertiaryLayout) {
            if (!it && hasTertiary) {
                value = View.VISIBLE
            } else if (secondaryLayout.value == true && collapsibleLayout.value == true && expandedLayout.value == true) {
                value = View.GONE
            }
        }
        addSource(collapsibleLayout) {
            if (!it && hasCollapsible) {
                value = View.VISIBLE
            } else if (tertiaryLayout.value == true && secondaryLayout.value == true && expandedLayout.value == true) {
                value = View.GONE
            }
        }
        addSource(expandedLayout) {
            if (!it && hasExpanded) {
                value = View.VISIBLE
            } else if (tertiaryLayout.value == true && secondaryLayout.value == true && collapsibleLayout.value == true) {
                value = View.GONE
            }
        }
    }
    val heightState: LiveData<Int> get() = _heightState

    private var collapsibleSize = View.GONE
    private val _collapsibleSize = MutableLiveData<Int>(View.GONE)
    /**
     * Combines the stored collapsible size with the collapsible flag, so it emits GONE while the
     * section is off and restores the last size once it is switched on.
     */
    private val collapsibleSize2 = MediatorLiveData<Int>().apply {
        addSource(_collapsibleSize) {
            // The latest size is cached here so the collapsibleLayout source can replay it later
            // without reading the size LiveData.
            collapsibleSize = it
            value = if (collapsibleLayout.value == true) it else View.GONE
        }
        addSource(collapsibleLayout) {
            value = if (it) collapsibleSize else View.GONE
        }
    }

    private var secondarySize = View.GONE
    private val _secondarySize = MutableLiveData<Int>(View.GONE)
    private val secondaryCompleteLayout = MutableLiveData<Boolean>(false)
    private val secondarySize2 = MediatorLiveData<Int>().apply {
        addSource(_secondarySize) {
            secondarySize = it
            value = if (secondaryLayout.value == true) it else View.GONE
        }
        addSource(secondaryLayout) {
            value = if (it) secondarySize else View.GONE
        }
    }

    private val _visibility = MediatorLiveData<Boolean>().apply {
        addSource(secondaryCompleteLayout) {
            // Completion is ignored while the secondary section is set and not explicitly false. A
            // null value counts as on here, since the check is != false.
            value = if (secondaryLayout.value != false && hasSecondary) false else it
        }
        addSource(secondaryLayout) { success ->
            if (success) value = false
        }
        addSource(_heightState) {
            if (it == View.VISIBLE) value = false
        }
    }
    val visibility: LiveData<Boolean> get() = _visibility

    private var tertiarySize = View.GONE
    private val _tertiarySize = MutableLiveData<Int>(View.GONE)
    private val tertiarySize2 = MediatorLiveData<Int>().apply {
        addSource(_tertiarySize) {
            tertiarySize = it
            // The tertiary size is gated by the secondary flag rather than the tertiary one, so it
            // shows only while the secondary section is on.
            value = if (secondaryLayout.value == true) it else View.GONE
        }
        addSource(secondaryLayout) {
            value = if (it) tertiarySize else View.GONE
        }
    }

    private var expandedSize = View.GONE
    private val _expandedSize = MutableLiveData<Int>(View.GONE)
    private val recentShown = MutableLiveData<Boolean>(false)
    private val expandedSize2 = MediatorLiveData<Int>().apply {
        addSource(_expandedSize) {
            expandedSize = it
            // With no primary set to true, the expanded size follows the secondary flag. With
            // primary true, it stays GONE until expanded is on or setExpanded(true) has been
            // called at least once.
            if (primaryLayout.value != true) {
                value = if (secondaryLayout.value == true) it else View.GONE
            } else if (expandedLayout.value != true && !hasExpandedChecked) {
                value = View.GONE
            } else {
                value = it
            }
        }
        addSource(expandedLayout) {
            if (it && primaryLayout.value == true) value = expandedSize
        }
        addSource(secondaryLayout) {
            if (it && primaryLayout.value != true) value = expandedSize
        }
    }

    private val _state = MediatorLiveData<Boolean>().apply {
        addSource(recentShown) {
            // recentShown is only reflected while the section that governs it is explicitly off:
            // secondary when primary is not true, expanded otherwise. A null value also yields
            // false.
            if (primaryLayout.value != true) {
                value = if (secondaryLayout.value == false) it else false
            } else {
                value = if (expandedLayout.value == false) it else false
            }
        }
        addSource(secondaryLayout) {
            if (it && primaryLayout.value != true && hasPrimary) value = false
        }
        addSource(primaryLayout) {
            // Clears the state only when primary was set and switched off while a set secondary is
            // on.
            if (!it && hasPrimary && secondaryLayout.value == true && hasSecondary) value = false
        }
        addSource(expandedLayout) {
            if (it && hasExpanded) value = false
        }
        addSource(_heightState) {
            if (it == View.VISIBLE) value = false
        }
    }
    val state: LiveData<Boolean> get() = _state

    /**
     * Returns null until setExpanded has been called, so callers can tell unset apart from false.
     */
    val expanded: Boolean? get() = if (hasExpanded) expandedLayout.value else null

    fun getSecondarySize(): LiveData<Int> {
        return secondarySize2
    }

    fun getTertiarySize(): LiveData<Int> {
        return tertiarySize2
    }

    fun getExpandedSize(): LiveData<Int> {
        return expandedSize2
    }

    fun getCollapsibleSize(): LiveData<Int> {
        return collapsibleSize2
    }

    /**
     * Pushes GONE through visibleSize into heightState. It does not touch any section flag.
     */
    fun reset() {
        visibleSize.value = View.GONE
    }

    fun setSecondarySize(value: Int) {
        _secondarySize.value = value
    }

    fun setPrimary(value: Boolean) {
        hasPrimary = true
        primaryLayout.value = value
    }

    fun setSecondary(value: Boolean) {
        hasSecondary = true
        secondaryLayout.value = value
    }

    fun setTertiary(value: Boolean) {
        hasTertiary = true
        tertiaryLayout.value = value
    }

    fun setTertiarySize(value: Int) {
        _tertiarySize.value = value
    }

    fun setExpanded(value: Boolean) {
        // Only a true value sets hasExpandedChecked, so a later setExpanded(false) keeps it set.
        if (value) hasExpandedChecked = true
        hasExpanded = true
        expandedLayout.value = value
    }

    fun setExpandedSize(value: Int) {
        _expandedSize.value = value
    }

    fun setCollapsible(value: Boolean) {
        hasCollapsible = true
        collapsibleLayout.value = value
    }

    fun setCollapsibleSize(value: Int) {
        _collapsibleSize.value = value
    }

    fun markCompleted() {
        secondaryCompleteLayout.value = true
    }

    fun markRecent() {
        recentShown.value = true
    }
}
