/*
 * Declares the calls a presenter can make on the newsfeed screen, on top of those inherited from
 * NewBasePageView. NewsfeedView$$State implements every one of them, queuing each call and
 * forwarding it to the attached views.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.talneren.superdom.data.http.model.response.data.GeneralNewsFeedItemData
import ru.talneren.superdom.data.http.model.response.data.GeneralNewsFiltersTypeData
import ru.talneren.superdom.data.http.model.response.data.GeneralNewsPlaceholderData
import ru.talneren.superdom.data.http.model.response.data.ServiceNewsFeedItemData

@StateStrategyType(AddToEndSingleStrategy::class)
interface NewsfeedView : NewBasePageView {
    /**
     * Both counts default to null when omitted, and NewsfeedView$$State passes whatever arrives,
     * nulls included, straight to each view.
     */
    fun updateBadge(generalBadge: Int? = null, serviceBadge: Int? = null)
    fun enableGeneralTab()
    fun enableServiceTab()
    fun updateFilters(newsFeedTypes: ArrayList<GeneralNewsFiltersTypeData>)
    fun showPlaceholderText(placeholder: GeneralNewsPlaceholderData)
    fun hidePlaceholderText()
    fun updateGeneralNewsFeed(
        generalNewsFeedItemData: ArrayList<GeneralNewsFeedItemData>,
        resetData: Boolean
    )
    fun updateServiceNewsFeed(
        serviceNewsFeedItemData: ArrayList<ServiceNewsFeedItemData>,
        resetData: Boolean
    )
    fun updateGeneralItem(item: GeneralNewsFeedItemData)
}
