/*
 * Builds home list item data from providers. Every getter is called once when the card is built,
 * while the button and item lambdas call back into the provider later, on click.
 */
package com.melveria.mobile.home

import android.view.View
import com.melveria.core.api.moh.http.mychart.FutureAppointment

/**
 * Class responsible for providing the home screen data.
 */
class HomeScreenMapper {
    companion object

    fun <T> createCard(
        dataProvider: HomeScreenDataProvider<T>
    ) = HomeListItem.HomeScreenItemData(
        title = dataProvider.getTitle(),
        subTitle = dataProvider.getSubtitle(),
        buttonText = dataProvider.getActionText(),
        errorText = dataProvider.getErrorText(),
        errorEnabled = dataProvider.hasError(),
        homeScreenItems = dataProvider.getItems(),
        uniqueId = when (dataProvider) {
            is AppointmentsCardModel -> {
                // The view id comes from the provider's concrete type, and providers other than
                // these two get -1.
                R.id.home_appointments_card
            }
            is MyChartMessagesProvider -> {
                R.id.home_messages_card
            }
            else -> {
                -1
            }
        },
        onButtonClicked = { dataProvider.onButtonClicked() },
        onItemClicked = { item, index ->
            dataProvider.onItemClicked(
                item,
                index
            )
        }
    )

    /**
     * Passes the same data list to every HomeScreenActions getter and keeps it in the button
     * lambda, so the click acts on the list the card was drawn from.
     */
    fun createActionsCard(
        dataProvider: HomeScreenActions,
        data: List<FutureAppointment>?
    ) = HomeListItem.TelehealthCardData(
        innerContent = dataProvider.getContentResId(data),
        titleText = dataProvider.getTitleResId(data),
        buttonText = dataProvider.getButtonResId(data),
        onButtonClicked = { dataProvider.openOverview(data) },
        onVideoClicked = { view: View, videoId: String, videoName: String -> dataProvider.onVideoClicked(view, videoId, videoName) },
        uniqueId = dataProvider.getUniqueId(data)
    )
}
