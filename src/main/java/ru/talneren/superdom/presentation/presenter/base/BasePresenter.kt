package ru.talneren.superdom.presentation.presenter.base

import moxy.MvpPresenter
import ru.talneren.superdom.presentation.activity.boundary.NewBasePageView

/**
 * Base of the presenters whose screens load their data when first shown: the first attached view
 * starts loadData(true).
 */
abstract class BasePresenter<V : NewBasePageView> : MvpPresenter<V>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Only the first attached view starts a load with progress. Views attached later, as after
        // a rotation, get Moxy's replayed commands instead.
        loadData(true)
    }

    /**
     * Shows the progress state when withProgress is set; subclasses start their request after
     * calling super.
     */
    open fun loadData(withProgress: Boolean) {
        if (withProgress) {
            viewState.showProgress()
        }
    }
}
