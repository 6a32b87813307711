/*
 * Stands in for the offer details view, so the presenter can call it whether or not a screen is
 * attached. Each override builds a command holding its arguments and passes it to
 * viewCommands.beforeApply, where the command's strategy updates the replay queue. It then
 * forwards the call to every attached view and finally calls afterApply. When no view is attached,
 * the override returns after queuing, and the queue alone carries the call until a view attaches
 * and receives the queued commands in order. Each inner command class pairs a call name with one
 * strategy class and repeats the call through apply.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import android.view.View
import ru.talneren.superdom.data.http.model.response.data.MortgageCalculator
import ru.talneren.superdom.data.http.model.response.data.RenovationData
import ru.talneren.superdom.data.http.model.response.item.SectionsItem
import ru.talneren.superdom.domain.model.public_zone.BookingOfferActions
import ru.talneren.superdom.presentation.adapter.ImagesAdapter

/** Moxy view state of [ProjectObjectDetailsView]: queues commands and replays them, by strategy, to views attached later. */
class `ProjectObjectDetailsView$$State` : MvpViewState<ProjectObjectDetailsView>(), ProjectObjectDetailsView {

    /**
     * beforeApply runs before the hasNotView check, so the call is kept for a later view even when
     * none is attached. afterApply runs only after attached views got the call, and that is where
     * one-shot commands leave the queue. Under AddToEndSingleStrategy, two calls, first with 4 and
     * then with 0, leave a single queued command holding 0.
     */
    override fun setFavouriteButtonVisibility(visibility: Int) {
        val command = SetFavouriteButtonVisibilityCommand(visibility)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setFavouriteButtonVisibility(visibility) }
        viewCommands.afterApply(command)
    }

    /**
     * Declared inner, so each command belongs to this state instance. The visibility value is
     * captured when the call is made and repeated unchanged by apply. The string passed to
     * ViewCommand names the command, and the strategy class decides how the command is queued.
     */
    inner class SetFavouriteButtonVisibilityCommand(val visibility: Int) :
        ViewCommand<ProjectObjectDetailsView>("setFavouriteButtonVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.setFavouriteButtonVisibility(visibility)
    }

    /**
     * The command keeps the list reference, not a copy made here. A replay therefore hands a later
     * view the same ArrayList object, including any changes made to it through that reference
     * after the call.
     */
    override fun showProperties(properties: ArrayList<SectionsItem>?) {
        val command = ShowPropertiesCommand(properties)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProperties(properties) }
        viewCommands.afterApply(command)
    }

    inner class ShowPropertiesCommand(val properties: ArrayList<SectionsItem>?) :
        ViewCommand<ProjectObjectDetailsView>("showProperties", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.showProperties(properties)
    }

    /**
     * Both arguments are nullable to match the Java declaration. They are stored in one command,
     * so a replay always restores a calculator and a link that came from the same call.
     */
    override fun showMortgageCalculatorButton(mortgageCalculator: MortgageCalculator?, mortgageCalculatorLink: String?) {
        val command = ShowMortgageCalculatorButtonCommand(mortgageCalculator, mortgageCalculatorLink)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMortgageCalculatorButton(mortgageCalculator, mortgageCalculatorLink) }
        viewCommands.afterApply(command)
    }

    inner class ShowMortgageCalculatorButtonCommand(val mortgageCalculator: MortgageCalculator?, val mortgageCalculatorLink: String?) :
        ViewCommand<ProjectObjectDetailsView>("showMortgageCalculatorButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.showMortgageCalculatorButton(mortgageCalculator, mortgageCalculatorLink)
    }

    /**
     * With no arguments to vary, AddToEndSingleStrategy keeps at most one of these commands in the
     * queue. However often the card is shown, a new view receives the call once.
     */
    override fun showRenovationCard() {
        val command = ShowRenovationCardCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showRenovationCard() }
        viewCommands.afterApply(command)
    }

    inner class ShowRenovationCardCommand :
        ViewCommand<ProjectObjectDetailsView>("showRenovationCard", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.showRenovationCard()
    }

    override fun setInfoCardVisibility(visibility: Int) {
        val command = SetInfoCardVisibilityCommand(visibility)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setInfoCardVisibility(visibility) }
        viewCommands.afterApply(command)
    }

    inner class SetInfoCardVisibilityCommand(val visibility: Int) :
        ViewCommand<ProjectObjectDetailsView>("setInfoCardVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.setInfoCardVisibility(visibility)
    }

    /**
     * The text and the hiding flag are replaced together: a second call overwrites both values in
     * the queue, not just the text.
     */
    override fun setInfoCardText(text: String?, hiding: Boolean) {
        val command = SetInfoCardTextCommand(text, hiding)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setInfoCardText(text, hiding) }
        viewCommands.afterApply(command)
    }

    inner class SetInfoCardTextCommand(val text: String?, val hiding: Boolean) :
        ViewCommand<ProjectObjectDetailsView>("setInfoCardText", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.setInfoCardText(text, hiding)
    }

    override fun setInfoIcon(iconUrl: String?) {
        val command = SetInfoIconCommand(iconUrl)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setInfoIcon(iconUrl) }
        viewCommands.afterApply(command)
    }

    inner class SetInfoIconCommand(val iconUrl: String?) :
        ViewCommand<ProjectObjectDetailsView>("setInfoIcon", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.setInfoIcon(iconUrl)
    }

    /**
     * initInfoIcon and setInfoIcon are separate command types. Each keeps only its newest call,
     * and AddToEndSingleStrategy moves a repeated call to the queue's end, so the replay order
     * follows which of the two was called last.
     */
    override fun initInfoIcon(description: String?) {
        val command = InitInfoIconCommand(description)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.initInfoIcon(description) }
        viewCommands.afterApply(command)
    }

    inner class InitInfoIconCommand(val description: String?) :
        ViewCommand<ProjectObjectDetailsView>("initInfoIcon", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.initInfoIcon(description)
    }

    override fun setAreaSizeText(areaSize: String?) {
        val command = SetAreaSizeTextCommand(areaSize)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setAreaSizeText(areaSize) }
        viewCommands.afterApply(command)
    }

    inner class SetAreaSizeTextCommand(val areaSize: String?) :
        ViewCommand<ProjectObjectDetailsView>("setAreaSizeText", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.setAreaSizeText(areaSize)
    }

    /**
     * Like the other text setters around it, this keeps only the newest value. A null price is
     * stored and replayed as null, and what a null means is left to the view.
     */
    override fun setPriceText(price: String?) {
        val command = SetPriceTextCommand(price)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setPriceText(price) }
        viewCommands.afterApply(command)
    }

    inner class SetPriceTextCommand(val price: String?) :
        ViewCommand<ProjectObjectDetailsView>("setPriceText", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.setPriceText(price)
    }

    override fun setNameOfBuilding(nameOfBuilding: String?) {
        val command = SetNameOfBuildingCommand(nameOfBuilding)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setNameOfBuilding(nameOfBuilding) }
        viewCommands.afterApply(command)
    }

    inner class SetNameOfBuildingCommand(val nameOfBuilding: String?) :
        ViewCommand<ProjectObjectDetailsView>("setNameOfBuilding", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.setNameOfBuilding(nameOfBuilding)
    }

    override fun setCorpus(corpus: String?) {
        val command = SetCorpusCommand(corpus)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setCorpus(corpus) }
        viewCommands.afterApply(command)
    }

    inner class SetCorpusCommand(val corpus: String?) :
        ViewCommand<ProjectObjectDetailsView>("setCorpus", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.setCorpus(corpus)
    }

    override fun setAdditionalInformation(info: String?) {
        val command = SetAdditionalInformationCommand(info)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setAdditionalInformation(info) }
        viewCommands.afterApply(command)
    }

    inner class SetAdditionalInformationCommand(val info: String?) :
        ViewCommand<ProjectObjectDetailsView>("setAdditionalInformation", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.setAdditionalInformation(info)
    }

    /**
     * Both flags are stored in one command, so a replay never mixes the visibility from one call
     * with the compare state from another.
     */
    override fun initCompareButton(visible: Boolean, inCompare: Boolean) {
        val command = InitCompareButtonCommand(visible, inCompare)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.initCompareButton(visible, inCompare) }
        viewCommands.afterApply(command)
    }

    inner class InitCompareButtonCommand(val visible: Boolean, val inCompare: Boolean) :
        ViewCommand<ProjectObjectDetailsView>("initCompareButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.initCompareButton(visible, inCompare)
    }

    /**
     * The resource id is replayed as a plain Int, and only the latest image choice survives in the
     * queue.
     */
    override fun setFavoriteButtonImage(drawableRes: Int) {
        val command = SetFavoriteButtonImageCommand(drawableRes)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setFavoriteButtonImage(drawableRes) }
        viewCommands.afterApply(command)
    }

    inner class SetFavoriteButtonImageCommand(val drawableRes: Int) :
        ViewCommand<ProjectObjectDetailsView>("setFavoriteButtonImage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.setFavoriteButtonImage(drawableRes)
    }

    override fun setShareButtonVisibility(visibility: Int) {
        val command = SetShareButtonVisibilityCommand(visibility)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setShareButtonVisibility(visibility) }
        viewCommands.afterApply(command)
    }

    inner class SetShareButtonVisibilityCommand(val visibility: Int) :
        ViewCommand<ProjectObjectDetailsView>("setShareButtonVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.setShareButtonVisibility(visibility)
    }

    /**
     * The title and the link are kept as one pair, and only the most recent pair reaches a view
     * attached later.
     */
    override fun initShareButton(title: String?, link: String?) {
        val command = InitShareButtonCommand(title, link)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.initShareButton(title, link) }
        viewCommands.afterApply(command)
    }

    inner class InitShareButtonCommand(val title: String?, val link: String?) :
        ViewCommand<ProjectObjectDetailsView>("initShareButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.initShareButton(title, link)
    }

    /**
     * AddToEndStrategy never removes earlier commands, so every clear and every add stays queued.
     * Replaying clear, add A, add B, clear, add C to a new view leaves only C, because the second
     * clear removes A and B before C arrives. Without the queued clears, the same replay would
     * leave A, B and C.
     */
    override fun clearButtonContainer() {
        val command = ClearButtonContainerCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.clearButtonContainer() }
        viewCommands.afterApply(command)
    }

    inner class ClearButtonContainerCommand :
        ViewCommand<ProjectObjectDetailsView>("clearButtonContainer", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.clearButtonContainer()
    }

    /**
     * Unlike the clear and add commands, the weight keeps only its newest call, and
     * AddToEndSingleStrategy moves it to the end of the queue. On replay it therefore runs after
     * every clear and add queued before it was last set.
     */
    override fun setButtonContainerWeight(weight: Int) {
        val command = SetButtonContainerWeightCommand(weight)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setButtonContainerWeight(weight) }
        viewCommands.afterApply(command)
    }

    inner class SetButtonContainerWeightCommand(val weight: Int) :
        ViewCommand<ProjectObjectDetailsView>("setButtonContainerWeight", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.setButtonContainerWeight(weight)
    }

    /**
     * The command holds the View object itself, so a replay passes a later view the same instance
     * the presenter built for the earlier call.
     */
    override fun addViewToButtonsContainer(view: View?) {
        val command = AddViewToButtonsContainerCommand(view)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.addViewToButtonsContainer(view) }
        viewCommands.afterApply(command)
    }

    inner class AddViewToButtonsContainerCommand(val view: View?) :
        ViewCommand<ProjectObjectDetailsView>("addViewToButtonsContainer", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.addViewToButtonsContainer(view)
    }

    /**
     * Under OneExecutionStateStrategy the command is queued in beforeApply and removed in
     * afterApply once attached views have received it. With no view attached, the early return
     * skips afterApply, so the navigation waits for the next view. After it has run once, a
     * reattached view does not see it again.
     */
    override fun openCallbackBooking(offerId: String?) {
        val command = OpenCallbackBookingCommand(offerId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openCallbackBooking(offerId) }
        viewCommands.afterApply(command)
    }

    inner class OpenCallbackBookingCommand(val offerId: String?) :
        ViewCommand<ProjectObjectDetailsView>("openCallbackBooking", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.openCallbackBooking(offerId)
    }

    override fun openPhone(phone: String?) {
        val command = OpenPhoneCommand(phone)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openPhone(phone) }
        viewCommands.afterApply(command)
    }

    inner class OpenPhoneCommand(val phone: String?) :
        ViewCommand<ProjectObjectDetailsView>("openPhone", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.openPhone(phone)
    }

    /**
     * goLogin and goLoginForFavorite are distinct one-shot commands, so if both are called while
     * no view is attached, each stays queued and both run in call order.
     */
    override fun goLogin() {
        val command = GoLoginCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.goLogin() }
        viewCommands.afterApply(command)
    }

    inner class GoLoginCommand :
        ViewCommand<ProjectObjectDetailsView>("goLogin", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.goLogin()
    }

    override fun goLoginForFavorite() {
        val command = GoLoginForFavoriteCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.goLoginForFavorite() }
        viewCommands.afterApply(command)
    }

    inner class GoLoginForFavoriteCommand :
        ViewCommand<ProjectObjectDetailsView>("goLoginForFavorite", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.goLoginForFavorite()
    }

    override fun openBookingTerms(offerId: String?, projectId: String?) {
        val command = OpenBookingTermsCommand(offerId, projectId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openBookingTerms(offerId, projectId) }
        viewCommands.afterApply(command)
    }

    inner class OpenBookingTermsCommand(val offerId: String?, val projectId: String?) :
        ViewCommand<ProjectObjectDetailsView>("openBookingTerms", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.openBookingTerms(offerId, projectId)
    }

    /**
     * The URL and the context are captured together, so a payment screen opened on a later view
     * gets the values from the same call.
     */
    override fun openPayment(paymentUrl: String?, paymentContext: String?) {
        val command = OpenPaymentCommand(paymentUrl, paymentContext)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openPayment(paymentUrl, paymentContext) }
        viewCommands.afterApply(command)
    }

    inner class OpenPaymentCommand(val paymentUrl: String?, val paymentContext: String?) :
        ViewCommand<ProjectObjectDetailsView>("openPayment", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.openPayment(paymentUrl, paymentContext)
    }

    /**
     * The one-shot strategy appends without replacing earlier commands. Two calls made while
     * detached leave two commands, so a new view is asked twice.
     */
    override fun askForCancelBooking() {
        val command = AskForCancelBookingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.askForCancelBooking() }
        viewCommands.afterApply(command)
    }

    inner class AskForCancelBookingCommand :
        ViewCommand<ProjectObjectDetailsView>("askForCancelBooking", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.askForCancelBooking()
    }

    override fun moveInMyPlaces() {
        val command = MoveInMyPlacesCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.moveInMyPlaces() }
        viewCommands.afterApply(command)
    }

    inner class MoveInMyPlacesCommand :
        ViewCommand<ProjectObjectDetailsView>("moveInMyPlaces", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.moveInMyPlaces()
    }

    override fun moveInCompare() {
        val command = MoveInCompareCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.moveInCompare() }
        viewCommands.afterApply(command)
    }

    inner class MoveInCompareCommand :
        ViewCommand<ProjectObjectDetailsView>("moveInCompare", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.moveInCompare()
    }

    override fun moveInFavorites() {
        val command = MoveInFavoritesCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.moveInFavorites() }
        viewCommands.afterApply(command)
    }

    inner class MoveInFavoritesCommand :
        ViewCommand<ProjectObjectDetailsView>("moveInFavorites", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.moveInFavorites()
    }

    /**
     * showInfoCard and hideShowInfoCard each keep only their newest call, but they are separate
     * commands. Show then hide replays as show then hide, while a later show moves behind the hide
     * and runs last.
     */
    override fun showInfoCard(message: String?, action: BookingOfferActions?) {
        val command = ShowInfoCardCommand(message, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showInfoCard(message, action) }
        viewCommands.afterApply(command)
    }

    inner class ShowInfoCardCommand(val message: String?, val action: BookingOfferActions?) :
        ViewCommand<ProjectObjectDetailsView>("showInfoCard", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.showInfoCard(message, action)
    }

    override fun hideShowInfoCard() {
        val command = HideShowInfoCardCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideShowInfoCard() }
        viewCommands.afterApply(command)
    }

    inner class HideShowInfoCardCommand :
        ViewCommand<ProjectObjectDetailsView>("hideShowInfoCard", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.hideShowInfoCard()
    }

    /**
     * Only the newest flag is kept, so after true then false a later view receives only false.
     */
    override fun setFavoriteChanged(changed: Boolean) {
        val command = SetFavoriteChangedCommand(changed)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setFavoriteChanged(changed) }
        viewCommands.afterApply(command)
    }

    inner class SetFavoriteChangedCommand(val changed: Boolean) :
        ViewCommand<ProjectObjectDetailsView>("setFavoriteChanged", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.setFavoriteChanged(changed)
    }

    /**
     * Toasts are one-shot: a toast requested while no view is attached is shown when a view
     * attaches, and never shown to a view that attaches after that.
     */
    override fun showToast(text: String?) {
        val command = ShowToastCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showToast(text) }
        viewCommands.afterApply(command)
    }

    inner class ShowToastCommand(val text: String?) :
        ViewCommand<ProjectObjectDetailsView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.showToast(text)
    }

    override fun setTagsContainerVisibility(visibility: Int) {
        val command = SetTagsContainerVisibilityCommand(visibility)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setTagsContainerVisibility(visibility) }
        viewCommands.afterApply(command)
    }

    inner class SetTagsContainerVisibilityCommand(val visibility: Int) :
        ViewCommand<ProjectObjectDetailsView>("setTagsContainerVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.setTagsContainerVisibility(visibility)
    }

    /**
     * The renovation dialog and dismissRenovationProgress are both one-shot. If both are queued
     * while detached, they replay in call order, so a dismiss called after the dialog still runs
     * after it.
     */
    override fun showRenovationVariantDialog(data: RenovationData?) {
        val command = ShowRenovationVariantDialogCommand(data)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showRenovationVariantDialog(data) }
        viewCommands.afterApply(command)
    }

    inner class ShowRenovationVariantDialogCommand(val data: RenovationData?) :
        ViewCommand<ProjectObjectDetailsView>("showRenovationVariantDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.showRenovationVariantDialog(data)
    }

    override fun dismissRenovationProgress() {
        val command = DismissRenovationProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.dismissRenovationProgress() }
        viewCommands.afterApply(command)
    }

    inner class DismissRenovationProgressCommand :
        ViewCommand<ProjectObjectDetailsView>("dismissRenovationProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.dismissRenovationProgress()
    }

    /**
     * Only the latest placeholder visibility is kept, and it is replayed after any image recycler
     * setup queued before it.
     */
    override fun setImagePlaceholderVisibility(visibility: Int) {
        val command = SetImagePlaceholderVisibilityCommand(visibility)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setImagePlaceholderVisibility(visibility) }
        viewCommands.afterApply(command)
    }

    inner class SetImagePlaceholderVisibilityCommand(val visibility: Int) :
        ViewCommand<ProjectObjectDetailsView>("setImagePlaceholderVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.setImagePlaceholderVisibility(visibility)
    }

    /**
     * The URL list and the start position are captured together. The list is held by reference
     * like the property list, and the command leaves the queue once delivered.
     */
    override fun openImgs(urls: ArrayList<String>?, position: Int) {
        val command = OpenImgsCommand(urls, position)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openImgs(urls, position) }
        viewCommands.afterApply(command)
    }

    inner class OpenImgsCommand(val urls: ArrayList<String>?, val position: Int) :
        ViewCommand<ProjectObjectDetailsView>("openImgs", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.openImgs(urls, position)
    }

    /**
     * The adapter object itself is stored and handed to each view that attaches later. Only the
     * newest adapter is kept.
     */
    override fun initImagesRecycler(adapter: ImagesAdapter?) {
        val command = InitImagesRecyclerCommand(adapter)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.initImagesRecycler(adapter) }
        viewCommands.afterApply(command)
    }

    inner class InitImagesRecyclerCommand(val adapter: ImagesAdapter?) :
        ViewCommand<ProjectObjectDetailsView>("initImagesRecycler", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.initImagesRecycler(adapter)
    }

    /**
     * The show and hide calls are separate one-shot commands. If the view detaches between them,
     * the show has already left the queue, so the reattached view receives only the hide. If both
     * calls happen while detached, a new view receives show and then hide.
     */
    override fun showProgressDialog(message: String?) {
        val command = ShowProgressDialogCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgressDialog(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressDialogCommand(val message: String?) :
        ViewCommand<ProjectObjectDetailsView>("showProgressDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.showProgressDialog(message)
    }

    override fun hideProgressDialog() {
        val command = HideProgressDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideProgressDialog() }
        viewCommands.afterApply(command)
    }

    inner class HideProgressDialogCommand :
        ViewCommand<ProjectObjectDetailsView>("hideProgressDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.hideProgressDialog()
    }

    /**
     * Once delivered to a view, this call is dropped, so a screen attached afterwards is not
     * finished again by a replay.
     */
    override fun finishPageForCancel() {
        val command = FinishPageForCancelCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.finishPageForCancel() }
        viewCommands.afterApply(command)
    }

    inner class FinishPageForCancelCommand :
        ViewCommand<ProjectObjectDetailsView>("finishPageForCancel", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.finishPageForCancel()
    }

    /**
     * The title and the message are stored together, and the dialog is shown once per call. Two
     * calls made while detached replay as two dialogs.
     */
    override fun showErrorDialog(title: String?, message: String?) {
        val command = ShowErrorDialogCommand(title, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showErrorDialog(title, message) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorDialogCommand(val title: String?, val message: String?) :
        ViewCommand<ProjectObjectDetailsView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.showErrorDialog(title, message)
    }

    /**
     * The offer id is a non-null Int here, unlike the nullable String ids of openCallbackBooking
     * and openBookingTerms.
     */
    override fun showNativeMortgageCalculator(offerId: Int) {
        val command = ShowNativeMortgageCalculatorCommand(offerId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showNativeMortgageCalculator(offerId) }
        viewCommands.afterApply(command)
    }

    inner class ShowNativeMortgageCalculatorCommand(val offerId: Int) :
        ViewCommand<ProjectObjectDetailsView>("showNativeMortgageCalculator", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.showNativeMortgageCalculator(offerId)
    }

    /**
     * Like the native calculator call, this is one-shot, so a queued calculator request opens on
     * the next view and is not repeated after that.
     */
    override fun showWebViewMortgageCalculator(url: String?) {
        val command = ShowWebViewMortgageCalculatorCommand(url)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showWebViewMortgageCalculator(url) }
        viewCommands.afterApply(command)
    }

    inner class ShowWebViewMortgageCalculatorCommand(val url: String?) :
        ViewCommand<ProjectObjectDetailsView>("showWebViewMortgageCalculator", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.showWebViewMortgageCalculator(url)
    }

    /**
     * The building id may be null and is passed through unchanged; the promotion list opens once
     * per call.
     */
    override fun openPromotionList(projectBuildingId: String?) {
        val command = OpenPromotionListCommand(projectBuildingId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openPromotionList(projectBuildingId) }
        viewCommands.afterApply(command)
    }

    inner class OpenPromotionListCommand(val projectBuildingId: String?) :
        ViewCommand<ProjectObjectDetailsView>("openPromotionList", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.openPromotionList(projectBuildingId)
    }

    /**
     * The page-state calls from BasePageView use AddToEndStrategy here, so every showProgress,
     * showContent and showError call stays queued. A view attached after progress, content,
     * progress, error replays all four, with showError applied last.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand :
        ViewCommand<ProjectObjectDetailsView>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.showProgress()
    }

    /**
     * Every call is kept, not only the latest, so the queue grows by one command each time content
     * is shown.
     */
    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showContent() }
        viewCommands.afterApply(command)
    }

    inner class ShowContentCommand :
        ViewCommand<ProjectObjectDetailsView>("showContent", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.showContent()
    }

    /**
     * Each error call is appended after the other page-state commands. If showContent is called
     * later, it follows the error on replay and is applied after it.
     */
    override fun showError() {
        val command = ShowErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError() }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand :
        ViewCommand<ProjectObjectDetailsView>("showError", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProjectObjectDetailsView) = mvpView.showError()
    }
}
