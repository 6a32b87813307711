/*
 * Creates a new PublicZoneMyPlaceView$$State on every getViewState call, giving Moxy the view
 * state object that records view commands and replays them to attached views.
 */
package ru.talneren.superdom.presentation.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.talneren.superdom.presentation.activity.boundary.`PublicZoneMyPlaceView$$State`

class `PublicZoneMyPlacePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PublicZoneMyPlaceView$$State`()
    }

}
