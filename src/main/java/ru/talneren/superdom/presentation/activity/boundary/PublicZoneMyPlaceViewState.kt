/*
 * Relays the my-places screen calls from a presenter to every attached view. It also keeps a Moxy
 * command queue that is replayed when a view attaches. Each override builds a command, queues it
 * with beforeApply, returns early if no view is attached, forwards the call, and then calls
 * afterApply. The one-shot navigation and removal commands leave the queue after they run. The
 * list and placeholder keep only their latest call. The error, progress, content and show-error
 * commands from NewBasePageView build up in the queue.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.talneren.superdom.data.http.model.response.item.ProfileMyPlaceItem

/** Moxy view state of [PublicZoneMyPlaceView]: queues commands and replays them, by strategy, to views attached later. */
class `PublicZoneMyPlaceView$$State` : MvpViewState<PublicZoneMyPlaceView>(), PublicZoneMyPlaceView {

    /**
     * A second list replaces the first in the queue, so a reattached view gets only the latest
     * list, not every list ever shown.
     */
    override fun showMyPlacesList(list: ArrayList<ProfileMyPlaceItem>) {
        val command = ShowMyPlacesListCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMyPlacesList(list) }
        viewCommands.afterApply(command)
    }

    /**
     * Holds the list object itself; items added to it after the call appear when it is replayed.
     */
    inner class ShowMyPlacesListCommand(val list: ArrayList<ProfileMyPlaceItem>) :
        ViewCommand<PublicZoneMyPlaceView>("showMyPlacesList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublicZoneMyPlaceView) = mvpView.showMyPlacesList(list)
    }

    override fun showPlaceHolder(emoji: String?, title: String?, description: String?) {
        val command = ShowPlaceHolderCommand(emoji, title, description)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPlaceHolder(emoji, title, description) }
        viewCommands.afterApply(command)
    }

    /**
     * Non-null only at the Kotlin level of the list; the three placeholder strings may be null and
     * are passed on unchanged.
     */
    inner class ShowPlaceHolderCommand(val emoji: String?, val title: String?, val description: String?) :
        ViewCommand<PublicZoneMyPlaceView>("showPlaceHolder", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PublicZoneMyPlaceView) = mvpView.showPlaceHolder(emoji, title, description)
    }

    /**
     * While no view is attached, the removal waits in the queue. The first view to attach applies
     * it once; after that, afterApply drops it so it cannot be applied twice.
     */
    override fun placeRemove(place: ProfileMyPlaceItem) {
        val command = PlaceRemoveCommand(place)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.placeRemove(place) }
        viewCommands.afterApply(command)
    }

    inner class PlaceRemoveCommand(val place: ProfileMyPlaceItem) :
        ViewCommand<PublicZoneMyPlaceView>("placeRemove", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PublicZoneMyPlaceView) = mvpView.placeRemove(place)
    }

    /**
     * Booking ids are plain ints forwarded unchecked, so zero or a negative id reaches the view as
     * is.
     */
    override fun openFormScreen(bookingId: Int) {
        val command = OpenFormScreenCommand(bookingId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openFormScreen(bookingId) }
        viewCommands.afterApply(command)
    }

    inner class OpenFormScreenCommand(val bookingId: Int) :
        ViewCommand<PublicZoneMyPlaceView>("openFormScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PublicZoneMyPlaceView) = mvpView.openFormScreen(bookingId)
    }

    override fun openDetailBooking(bookingId: Int) {
        val command = OpenDetailBookingCommand(bookingId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openDetailBooking(bookingId) }
        viewCommands.afterApply(command)
    }

    inner class OpenDetailBookingCommand(val bookingId: Int) :
        ViewCommand<PublicZoneMyPlaceView>("openDetailBooking", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PublicZoneMyPlaceView) = mvpView.openDetailBooking(bookingId)
    }

    /**
     * If several navigation calls are made while detached, all of them stay queued and run in call
     * order on the next attach.
     */
    override fun openConfirmScreen(bookingId: Int) {
        val command = OpenConfirmScreenCommand(bookingId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openConfirmScreen(bookingId) }
        viewCommands.afterApply(command)
    }

    inner class OpenConfirmScreenCommand(val bookingId: Int) :
        ViewCommand<PublicZoneMyPlaceView>("openConfirmScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PublicZoneMyPlaceView) = mvpView.openConfirmScreen(bookingId)
    }

    /**
     * dealId is a String while the booking calls take an Int; the command keeps whichever value it
     * is given.
     */
    override fun showDeal(dealId: String) {
        val command = ShowDealCommand(dealId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDeal(dealId) }
        viewCommands.afterApply(command)
    }

    inner class ShowDealCommand(val dealId: String) :
        ViewCommand<PublicZoneMyPlaceView>("showDeal", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PublicZoneMyPlaceView) = mvpView.showDeal(dealId)
    }

    override fun showAcceptance(id: Int) {
        val command = ShowAcceptanceCommand(id)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAcceptance(id) }
        viewCommands.afterApply(command)
    }

    inner class ShowAcceptanceCommand(val id: Int) :
        ViewCommand<PublicZoneMyPlaceView>("showAcceptance", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PublicZoneMyPlaceView) = mvpView.showAcceptance(id)
    }

    /**
     * From NewBasePageView. Under AddToEndStrategy, every title and message pair stays queued, so
     * a reattached view sees each earlier error again in order.
     */
    override fun setErrorMessage(title: String?, message: String?) {
        val command = SetErrorMessageCommand(title, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setErrorMessage(title, message) }
        viewCommands.afterApply(command)
    }

    inner class SetErrorMessageCommand(val title: String?, val message: String?) :
        ViewCommand<PublicZoneMyPlaceView>("setErrorMessage", AddToEndStrategy::class.java) {
        override fun apply(mvpView: PublicZoneMyPlaceView) = mvpView.setErrorMessage(title, message)
    }

    /**
     * Progress, content and error calls accumulate rather than replace one another. After progress
     * then content, a replay runs both, and the view ends on content.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand :
        ViewCommand<PublicZoneMyPlaceView>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(mvpView: PublicZoneMyPlaceView) = mvpView.showProgress()
    }

    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showContent() }
        viewCommands.afterApply(command)
    }

    inner class ShowContentCommand :
        ViewCommand<PublicZoneMyPlaceView>("showContent", AddToEndStrategy::class.java) {
        override fun apply(mvpView: PublicZoneMyPlaceView) = mvpView.showContent()
    }

    override fun showError() {
        val command = ShowErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError() }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand :
        ViewCommand<PublicZoneMyPlaceView>("showError", AddToEndStrategy::class.java) {
        override fun apply(mvpView: PublicZoneMyPlaceView) = mvpView.showError()
    }
}
