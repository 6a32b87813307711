package ru.talneren.superdom.domain.interactor.base

import io.reactivex.disposables.CompositeDisposable
import ru.talneren.superdom.data.http.base.ApiErrorHandler
import ru.talneren.superdom.data.http.base.ApiException
import ru.talneren.superdom.domain.listener.base.BaseListener

/**
 * Base of the interactors: the listener that receives the results, the subscriptions in flight,
 * and the title and message of a failure as the repositories report it.
 */
abstract class BaseInteractor<L> : BaseInteractorProtocol {

    /**
     * Null until setListener is called. Results that arrive while it is null are dropped by the
     * subclasses' listener?. calls.
     */
    var listener: L? = null

    /**
     * Holds every subscription the subclasses start.
     */
    val disposable = CompositeDisposable()

    /**
     * The listener must be of this interactor's listener type L.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setListener(listener: BaseListener) {
        // Unchecked: a listener of the wrong type passes here and fails with ClassCastException
        // when a method of L is called on it.
        this.listener = listener as L
    }

    /**
     * A non-ApiException, or one with a null title, gets the default.
     */
    fun getErrorTitle(throwable: Throwable): String =
        (throwable as? ApiException)?.title ?: ApiErrorHandler.DEFAULT_TITLE

    fun getErrorMessage(throwable: Throwable): String =
        (throwable as? ApiException)?.message ?: ApiErrorHandler.DEFAULT_MESSAGE
}
