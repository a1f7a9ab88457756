package com.melveria.mobile.home

import android.view.View
import com.melveria.core.api.moh.http.mychart.FutureAppointment

/**
 * Class responsible for providing the home screen data.
 */
class HomeScreenMapper {
    companion object

    fun <T> buildItemCard(
        dataProvider: HomeScreenDataProvider<T>
    ) = HomeListItem.HomeScreenItemData(
        title = dataProvider.getTitle(),
        subtitle = dataProvider.getSubtitle(),
        actionText = dataProvider.getActionText(),
        errorText = dataProvider.getErrorText(),
        error = dataProvider.hasError(),
        items = dataProvider.getItems(),
        imageResId = when (dataProvider) {
            is AppointmentsCardModel -> {
                2131362789
            }
            is MyChartMessagesProvider -> {
                2131362790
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

    fun buildOverviewCard(
        dataProvider: HomeScreenActions,
        data: List<FutureAppointment>?
    ) = HomeListItem.TelehealthCardData(
        contentResId = dataProvider.getContentResId(data),
        headerResId = dataProvider.getTitleResId(data),
        buttonResId = dataProvider.getButtonResId(data),
        onButtonClicked = { dataProvider.openOverview(data) },
        onVideoClicked = { view: View, videoId: String, videoName: String -> dataProvider.onVideoClicked(view, videoId, videoName) },
        uniqueId = dataProvider.getUniqueId(data)
    )
}
