/*
 * Carries the profile screen's calls to its attached views as commands and keeps them in a queue,
 * so a view that attaches later is restored. Each method lets its command's strategy edit the
 * queue and stops if no view is attached; otherwise it calls every view and then afterApply.
 * Texts, images and visibilities keep only their newest command. Dialogs, toasts and finishing
 * calls leave the queue once delivered, and page states append on every call.
 */
package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import android.graphics.Bitmap
import org.json.JSONArray

/** Moxy view state of [ProfileView]: queues commands and replays them, by strategy, to views attached later. */
class `ProfileView$$State` : MvpViewState<ProfileView>(), ProfileView {

    override fun setEditIconImage(drawableRes: Int) {
        val command = SetEditIconImageCommand(drawableRes)
        // beforeApply comes first so the queue reflects this call whether or not a view is
        // present. AddToEndSingleStrategy removes the previous setEditIconImage entry, so only the
        // newest icon is replayed.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply. For one-execution commands, this keeps them queued
        // until a view attaches and receives them.
        if (hasNotView()) return
        views.forEach { it.setEditIconImage(drawableRes) }
        viewCommands.afterApply(command)
    }

    inner class SetEditIconImageCommand(val drawableRes: Int) :
        ViewCommand<ProfileView>("setEditIconImage", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.setEditIconImage(drawableRes)
    }

    override fun showPhotoAlert() {
        val command = ShowPhotoAlertCommand()
        // For example, an alert called while no view is attached waits in the queue. When a view
        // attaches, the alert is shown once and then removed, so a second attach does not show it
        // again.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPhotoAlert() }
        // For OneExecutionStateStrategy, afterApply removes the command once the views have
        // received it, so the alert is not repeated on reattach.
        viewCommands.afterApply(command)
    }

    inner class ShowPhotoAlertCommand :
        ViewCommand<ProfileView>("showPhotoAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.showPhotoAlert()
    }

    override fun showPhotoDialog(actions: Array<String>?, avatarUrl: String?) {
        val command = ShowPhotoDialogCommand(actions, avatarUrl)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPhotoDialog(actions, avatarUrl) }
        viewCommands.afterApply(command)
    }

    /**
     * The command stores the array reference as given, null included. Changes made to that array
     * before delivery therefore show up in what the view receives.
     */
    inner class ShowPhotoDialogCommand(val actions: Array<String>?, val avatarUrl: String?) :
        ViewCommand<ProfileView>("showPhotoDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.showPhotoDialog(actions, avatarUrl)
    }

    /**
     * setNameText, setPhoneText, setEmailText and setBirthDateText each have their own tag, so
     * every field keeps its latest text independently. Calling setNameText twice leaves only the
     * second name queued, next to the other fields' entries.
     */
    override fun setNameText(name: String?) {
        val command = SetNameTextCommand(name)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setNameText(name) }
        viewCommands.afterApply(command)
    }

    inner class SetNameTextCommand(val name: String?) :
        ViewCommand<ProfileView>("setNameText", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.setNameText(name)
    }

    override fun setPhoneText(phone: String?) {
        val command = SetPhoneTextCommand(phone)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setPhoneText(phone) }
        viewCommands.afterApply(command)
    }

    inner class SetPhoneTextCommand(val phone: String?) :
        ViewCommand<ProfileView>("setPhoneText", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.setPhoneText(phone)
    }

    override fun setEmailText(email: String?) {
        val command = SetEmailTextCommand(email)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setEmailText(email) }
        viewCommands.afterApply(command)
    }

    inner class SetEmailTextCommand(val email: String?) :
        ViewCommand<ProfileView>("setEmailText", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.setEmailText(email)
    }

    override fun setBirthDateText(birthDate: String?) {
        val command = SetBirthDateTextCommand(birthDate)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setBirthDateText(birthDate) }
        viewCommands.afterApply(command)
    }

    inner class SetBirthDateTextCommand(val birthDate: String?) :
        ViewCommand<ProfileView>("setBirthDateText", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.setBirthDateText(birthDate)
    }

    /**
     * The visibility value is passed through unchanged, and only the newest value for this layout
     * stays queued.
     */
    override fun setEmailLayVisibility(visibility: Int) {
        val command = SetEmailLayVisibilityCommand(visibility)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setEmailLayVisibility(visibility) }
        viewCommands.afterApply(command)
    }

    inner class SetEmailLayVisibilityCommand(val visibility: Int) :
        ViewCommand<ProfileView>("setEmailLayVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.setEmailLayVisibility(visibility)
    }

    override fun setPersonalLayVisibility(visibility: Int) {
        val command = SetPersonalLayVisibilityCommand(visibility)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setPersonalLayVisibility(visibility) }
        viewCommands.afterApply(command)
    }

    inner class SetPersonalLayVisibilityCommand(val visibility: Int) :
        ViewCommand<ProfileView>("setPersonalLayVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.setPersonalLayVisibility(visibility)
    }

    /**
     * The command keeps the Bitmap reference, so the image stays reachable for as long as the
     * command sits in the queue, and a replay hands that same object to a new view.
     */
    override fun setAvatarBitmap(bitmap: Bitmap?) {
        val command = SetAvatarBitmapCommand(bitmap)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setAvatarBitmap(bitmap) }
        viewCommands.afterApply(command)
    }

    inner class SetAvatarBitmapCommand(val bitmap: Bitmap?) :
        ViewCommand<ProfileView>("setAvatarBitmap", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.setAvatarBitmap(bitmap)
    }

    /**
     * Its tag is separate from setAvatarBitmap, so the avatar and its background are replaced
     * independently of each other.
     */
    override fun setAvatarBitmapBg(bitmap: Bitmap?) {
        val command = SetAvatarBitmapBgCommand(bitmap)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setAvatarBitmapBg(bitmap) }
        viewCommands.afterApply(command)
    }

    inner class SetAvatarBitmapBgCommand(val bitmap: Bitmap?) :
        ViewCommand<ProfileView>("setAvatarBitmapBg", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.setAvatarBitmapBg(bitmap)
    }

    /**
     * showProgressDialog and hideProgressDialog are both one-execution commands with different
     * tags. If both are called while no view is attached, both wait and are delivered in call
     * order on attach, so the dialog opens and then closes straight away.
     */
    override fun showProgressDialog(message: String?) {
        val command = ShowProgressDialogCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgressDialog(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressDialogCommand(val message: String?) :
        ViewCommand<ProfileView>("showProgressDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.showProgressDialog(message)
    }

    override fun hideProgressDialog() {
        val command = HideProgressDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideProgressDialog() }
        viewCommands.afterApply(command)
    }

    inner class HideProgressDialogCommand :
        ViewCommand<ProfileView>("hideProgressDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.hideProgressDialog()
    }

    /**
     * Every toast called without a view waits in the queue, so several calls made while detached
     * show several toasts on attach.
     */
    override fun showToast(text: String?) {
        val command = ShowToastCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showToast(text) }
        viewCommands.afterApply(command)
    }

    inner class ShowToastCommand(val text: String?) :
        ViewCommand<ProfileView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.showToast(text)
    }

    /**
     * The JSON text is forwarded as a plain string; nothing here parses or checks it.
     */
    override fun finishForPubliczone(publiczoneJson: String?) {
        val command = FinishForPubliczoneCommand(publiczoneJson)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.finishForPubliczone(publiczoneJson) }
        viewCommands.afterApply(command)
    }

    inner class FinishForPubliczoneCommand(val publiczoneJson: String?) :
        ViewCommand<ProfileView>("finishForPubliczone", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.finishForPubliczone(publiczoneJson)
    }

    /**
     * A call made while no view is attached still reaches the next view that attaches, and is then
     * dropped from the queue.
     */
    override fun finishForLogOut() {
        val command = FinishForLogOutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.finishForLogOut() }
        viewCommands.afterApply(command)
    }

    inner class FinishForLogOutCommand :
        ViewCommand<ProfileView>("finishForLogOut", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.finishForLogOut()
    }

    override fun showErrorDialog(error: String?) {
        val command = ShowErrorDialogCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showErrorDialog(error) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorDialogCommand(val error: String?) :
        ViewCommand<ProfileView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.showErrorDialog(error)
    }

    /**
     * The JSONArray reference is kept as passed, null allowed, and reaches the view only when the
     * command runs.
     */
    override fun showErrorDialog(operationError: String?, errors: JSONArray?) {
        val command = ShowErrorDialog1Command(operationError, errors)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showErrorDialog(operationError, errors) }
        viewCommands.afterApply(command)
    }

    /**
     * It shares the tag showErrorDialog with the one-argument command. OneExecutionStateStrategy
     * does not replace entries by tag, so neither overload removes the other and both are
     * delivered.
     */
    inner class ShowErrorDialog1Command(val operationError: String?, val errors: JSONArray?) :
        ViewCommand<ProfileView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.showErrorDialog(operationError, errors)
    }

    /**
     * Unlike the profile fields, the page-state calls append on every call. A view that attaches
     * after showProgress and then showContent replays both, in that order, and ends on content.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand :
        ViewCommand<ProfileView>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.showProgress()
    }

    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showContent() }
        viewCommands.afterApply(command)
    }

    inner class ShowContentCommand :
        ViewCommand<ProfileView>("showContent", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.showContent()
    }

    override fun showError() {
        val command = ShowErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError() }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand :
        ViewCommand<ProfileView>("showError", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProfileView) = mvpView.showError()
    }
}
