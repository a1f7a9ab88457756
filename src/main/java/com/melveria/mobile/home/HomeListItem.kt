/*
 * Models each row of a home-screen list as one sealed type, so an exhaustive `when` over
 * HomeListItem must cover every row kind. Each row carries the display data and click callbacks it
 * needs. It also carries a viewType that defaults to one of the seven companion constants, a
 * caller-supplied uniqueId and a notifyOnChange flag.
 */
package com.melveria.mobile.home

import android.view.View
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.remoteconfig.AlertData
import com.melveria.core.api.moh.http.remoteconfig.CardData
import com.melveria.core.databinding.DismissListener
import com.melveria.core.model.blog.BlogModel
import com.melveria.mobile.home.HomeScreenItemCardView.HomeScreenItem

sealed class HomeListItem {
    abstract val viewType: Int
    abstract val uniqueId: Int

    /**
     * The constants run from 0 to 6 with no repeats, so each row kind's default maps to its own
     * view type number.
     */
    companion object {
        const val ViewType_AlertBanner = 0
        const val ViewType_Search = 1
        const val ViewType_AlertCard = 2
        const val ViewType_Home = 3
        const val ViewType_LocationFinder = 4
        const val ViewType_Blog = 5
        const val ViewType_Telehealth = 6
    }

    data class AlertBannerItemData(
        val alertData: AlertData?,
        val isAlertDismissed: Boolean,
        val analytics: MelveRiaAnalytics,
        val alertDismissedListener: DismissListener,
        override val uniqueId: Int,
        override val viewType: Int = ViewType_AlertBanner,
        val notifyOnChange: Boolean = false
    ) : HomeListItem()

    /**
     * The generated equals compares onClick by reference, so two otherwise identical rows built
     * with separate lambdas are not equal.
     */
    data class SearchItemData(
        val onClick: () -> Unit,
        override val uniqueId: Int,
        override val viewType: Int = ViewType_Search,
        val notifyOnChange: Boolean = false
    ) : HomeListItem()

    data class AlertCardItemData(
        val cardData: CardData,
        val onClick: (CardData) -> Unit,
        override val uniqueId: Int,
        override val viewType: Int = ViewType_AlertCard,
        val notifyOnChange: Boolean = false
    ) : HomeListItem()

    /**
     * Only this row defaults notifyOnChange to true. homeScreenItems is a nullable var that
     * defaults to an empty list, so null and empty are separate states. Reassigning it after
     * construction changes this object's equals and hashCode.
     */
    data class HomeScreenItemData(
        val title: String,
        val subTitle: String,
        val buttonText: String,
        val onButtonClicked: () -> Unit,
        val onItemClicked: (HomeScreenItem, Int) -> Unit,
        val errorText: String,
        val errorEnabled: Boolean,
        var homeScreenItems: List<HomeScreenItem>? = listOf(),
        override val uniqueId: Int,
        override val viewType: Int = ViewType_Home,
        val notifyOnChange: Boolean = true
    ) : HomeListItem()

    data class LocationCardData(
        val facilities: List<HomeViewModel.FacilityLocationInfo>,
        val onFacilityClicked: (HomeViewModel.FacilityLocationInfo) -> Unit,
        val onButtonClicked: (LocationCard.State) -> Unit,
        val isLocationAvailable: Boolean,
        val errorEnabled: Boolean,
        override val uniqueId: Int,
        override val viewType: Int = ViewType_LocationFinder,
        val notifyOnChange: Boolean = false
    ) : HomeListItem()

    data class BlogCardItemData(
        val promotionalContent: List<BlogModel>,
        val onBlogItemClicked: (BlogModel) -> Unit,
        val errorEnabled: Boolean,
        override val uniqueId: Int,
        override val viewType: Int = ViewType_Blog,
        val notifyOnChange: Boolean = false
    ) : HomeListItem()

    /**
     * uniqueId comes after parameters with defaults and has none of its own, so callers that skip
     * any default must pass it by name. onVideoClicked defaults to a callback that ignores its
     * view, title and url.
     */
    data class TelehealthCardData(
        val onButtonClicked : () -> Unit,
        val buttonText : Int,
        val titleText : Int,
        val innerContent : Int,
        val onVideoClicked : (view: View, title: String, url: String) -> Unit = { _, _, _ -> },
        override val viewType: Int = ViewType_Telehealth,
        val notifyOnChange: Boolean = false,
        override val uniqueId: Int
    ) : HomeListItem()
}
