/*
 * Shows the user's places as cards built from the list the presenter hands over, and sends each
 * card action back to the presenter, which answers through the open and show methods here. The
 * last list is kept in places, so those callbacks, which carry only an id, can look up the item's
 * offer, project, title and price. Detail screens open over the list through open(), which passes
 * string arguments and reloads the places when the opened screen reports an update. The base class
 * calls reload() when a reservations update event arrives.
 */
package ru.talneren.superdom.presentation.fragment.profile

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import moxy.presenter.InjectPresenter
import ru.talneren.superdom.R
import ru.talneren.superdom.data.http.model.response.data.Placeholder
import ru.talneren.superdom.data.http.model.response.item.ProfileMyPlaceItem
import ru.talneren.superdom.databinding.ProfileBookingCardBinding
import ru.talneren.superdom.domain.events.BusEventType
import ru.talneren.superdom.presentation.activity.boundary.PublicZoneMyPlaceView
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.BookingRatesFragment
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.PlaceDetailFragment
import ru.talneren.superdom.presentation.fragment.smarthome.base.BaseSmartHomeFragment
import ru.talneren.superdom.presentation.presenter.PublicZoneMyPlacePresenter

/**
 * The user's bookings and deals as cards. A booking can be deleted; a card opens the screen of its
 * status over the list, a deal its offer in booking-details mode, an acceptance its status.
 */
class MyPlacesFragment : ProfileListFragment("Мои помещения", BusEventType.UPDATE_RESERVATIONS), PublicZoneMyPlaceView {

    @InjectPresenter
    lateinit var presenter: PublicZoneMyPlacePresenter
    /**
     * place() and showDeal() use first, so an id or dealId that is not in the last shown list
     * throws NoSuchElementException.
     */
    private var places = listOf<ProfileMyPlaceItem>()

    override fun reload() = presenter.loadPlaces()

    override fun showMyPlacesList(items: ArrayList<ProfileMyPlaceItem>) {
        places = items
        setNoFavLayoutVisibility(View.GONE)
        // Each call rebuilds every card from scratch.
        list.removeAllViews()
        for (item in items) {
            val card = ProfileBookingCardBinding.inflate(layoutInflater, list, false)
            // The item becomes the card's tag, so placeRemove can find this card later with
            // findViewWithTag.
            card.root.tag = item
            card.root.setOnClickListener { presenter.openPlaceDetailScreen(item.id, item.status) }
            Glide.with(card.placeImg).load(item.image).centerCrop().into(card.placeImg)
            card.placeType.text = item.title
            card.placePrice.text = item.price
            card.bookingPeriod.text = item.statusTitle
            // Only items whose type is "booking" show the delete button.
            card.deleteBtn.visibility = shown(item.type == "booking")
            card.deleteBtn.setOnClickListener { presenter.placeDelete(item) }
            card.stageInfoContainer.visibility = shown(item.dealId != null)
            card.stageTitle.text = "Сделка ${item.dealId}"
            card.allStageInfo.setOnClickListener { presenter.openDeal(item.dealId!!) }
            card.companyName.visibility = shown(item.acceptanceId != null)
            card.companyName.text = "Приёмка помещения"
            card.companyName.setOnClickListener { presenter.openAcceptance(item.acceptanceId!!) }
            list.addView(card.root)
        }
    }

    override fun showPlaceHolder(emoji: String?, title: String?, description: String?) {
        list.removeAllViews()
        setPlaceholder(Placeholder(emoji = emoji, title = title, description = description))
        setNoFavLayoutVisibility(View.VISIBLE)
        showContent()
    }

    /**
     * Only the card is removed; places still holds the item until the next load replaces the list.
     */
    override fun placeRemove(place: ProfileMyPlaceItem) = list.removeView(list.findViewWithTag(place))

    /**
     * The offer and project ids go as strings, e.g. offerId 12 and buildingProjectId 3 become "12"
     * and "3".
     */
    override fun openFormScreen(bookingId: Int) = place(bookingId).let {
        open(BookingRatesFragment(), "offer_id" to "${it.offerId}", "project_id" to "${it.buildingProjectId}")
    }

    /**
     * Detail and confirm both open the same PlaceDetailFragment with the booking's id, title,
     * status title and price.
     */
    override fun openDetailBooking(bookingId: Int) = openPlace(bookingId)

    override fun openConfirmScreen(bookingId: Int) = openPlace(bookingId)

    /**
     * Opens the deal's offer in the details activity with bookingDetails true, through the base
     * class's openOffer.
     */
    override fun showDeal(dealId: String) = places.first { it.dealId == dealId }.let { openOffer(it.offerId, it.buildingProjectId, true) }

    override fun showAcceptance(id: Int) = open(AcceptanceStatusFragment(), "id" to "$id")

    private fun place(id: Int) = places.first { it.id == id }

    private fun openPlace(id: Int) = place(id).let {
        open(PlaceDetailFragment(), "booking_id" to "${it.id}", "title" to it.title, "status" to it.statusTitle, "price" to it.price)
    }

    /** Over the list; closing it, or a result from it (a booking made), returns to the list, which then reloads. */
    private fun open(fragment: BaseSmartHomeFragment, vararg args: Pair<String, String?>) {
        // Each pair becomes a string argument; a null value is stored as null.
        fragment.arguments = Bundle().apply { args.forEach { putString(it.first, it.second) } }
        fragment.actionListener = object : ActionListener {
            override fun onCloseClicked() = closeSecondaryFragment()
            override fun onLoadingDataFinished() {}
        }
        // Any update from the opened screen, whatever its arguments, closes it and reloads the
        // places.
        fragment.onDataUpdateListener = OnDataUpdateListener { _, _ ->
            closeSecondaryFragment()
            presenter.loadPlaces()
        }
        // The screen is placed in the listSecondary container inside this fragment's root view.
        openSecondaryFragment(fragment, root.findViewById(R.id.listSecondary))
    }
}
