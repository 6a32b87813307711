package ru.talneren.superdom.data.http.base

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers

/**
 * Base of the Retrofit repositories: calls run on the io scheduler, and HTTP errors and network
 * failures reach the subscriber as an [ApiException] built by the [ApiErrorHandler].
 */
open class BaseRemoteRepository(private val apiErrorHandler: ApiErrorHandler) {

    /**
     * subscribeOn puts the call on io whatever thread subscribes. With no observeOn here, results
     * also arrive on an io thread.
     */
    fun <T> apiCompose(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { throwable: Throwable -> Single.error(apiErrorHandler.handle(throwable)) }
    }

    fun apiComposeCompletable(): CompletableTransformer = CompletableTransformer { upstream ->
        upstream
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { throwable: Throwable -> Completable.error(apiErrorHandler.handle(throwable)) }
    }
}
