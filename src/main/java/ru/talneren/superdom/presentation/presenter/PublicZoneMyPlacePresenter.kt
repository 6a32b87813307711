/*
 * Drives the my-places screen. On first view attach it shows progress and asks the injected
 * interactor for places. The interactor answers through the listener registered at construction,
 * which forwards loaded lists, errors, placeholders and deletions to the view state. The other
 * public methods turn user actions into either view commands or interactor calls.
 */
package ru.talneren.superdom.presentation.presenter

import javax.inject.Inject
import moxy.InjectViewState
import moxy.MvpPresenter
import ru.talneren.superdom.core.MyApplication
import ru.talneren.superdom.data.http.model.response.item.ProfileMyPlaceItem
import ru.talneren.superdom.domain.interactor.boundary.PublicZoneMyPlaceInteractor
import ru.talneren.superdom.domain.listener.PublicZoneMyPlaceListener
import ru.talneren.superdom.presentation.activity.boundary.PublicZoneMyPlaceView

@InjectViewState
class PublicZoneMyPlacePresenter : MvpPresenter<PublicZoneMyPlaceView>() {

    @Inject
    lateinit var publicZoneMyPlaceInteractor: PublicZoneMyPlaceInteractor

    /**
     * Injection has to run before interactorSetListener, because the lateinit interactor is read
     * there and would throw UninitializedPropertyAccessException if it were still unset.
     */
    init {
        MyApplication.getAppComponent().inject(this)
        interactorSetListener()
    }

    private fun interactorSetListener() {
        publicZoneMyPlaceInteractor.setListener(object : PublicZoneMyPlaceListener {

            override fun onPlaceListLoaded(profileMyPlaceList: ArrayList<ProfileMyPlaceItem>) {
                viewState.showMyPlacesList(profileMyPlaceList)
                viewState.showContent()
            }

            override fun onLoadingError(errorTitle: String?, errorMessage: String?) {
                viewState.setErrorMessage(errorTitle, errorMessage)
                viewState.showError()
            }

            override fun onShowPlaceHolder(emoji: String?, title: String?, description: String?) {
                viewState.showPlaceHolder(emoji, title, description)
            }

            override fun onPlaceDelete(place: ProfileMyPlaceItem) {
                viewState.placeRemove(place)
            }
        })
    }

    /**
     * Statuses 2 and 5 both open booking details; any other status, such as 3, does nothing.
     */
    fun openPlaceDetailScreen(bookingId: Int, placeStatus: Int) {
        when (placeStatus) {
            1 -> viewState.openFormScreen(bookingId)
            2 -> viewState.openDetailBooking(bookingId)
            4 -> viewState.openConfirmScreen(bookingId)
            5 -> viewState.openDetailBooking(bookingId)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPlaces()
    }

    /**
     * The progress shown here is replaced only when a listener callback later calls showContent or
     * showError.
     */
    fun loadPlaces() {
        viewState.showProgress()
        publicZoneMyPlaceInteractor.getPlaces()
    }

    fun placeDelete(placeItem: ProfileMyPlaceItem) {
        publicZoneMyPlaceInteractor.deletePlace(placeItem)
    }

    fun openDeal(dealId: String) {
        viewState.showDeal(dealId)
    }

    fun openAcceptance(id: Int) {
        viewState.showAcceptance(id)
    }

}
