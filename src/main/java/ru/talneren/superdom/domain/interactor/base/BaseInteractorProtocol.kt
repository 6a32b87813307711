package ru.talneren.superdom.domain.interactor.base

import ru.talneren.superdom.domain.listener.base.BaseListener

/**
 * An interactor reports its results to one listener, of the listener type that goes with it.
 */
interface BaseInteractorProtocol {
    /**
     * Typed as BaseListener, so the compiler does not check the listener's type. See
     * BaseInteractor.
     */
    fun setListener(listener: BaseListener)
}
