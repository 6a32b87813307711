/*
 * Starts camera list, recording period and archive day requests on the repository and receives
 * their results on the Android main thread. Each call adds its subscription to the inherited
 * disposable, passes success to a private handler and sends any failure to error(). Camera lists
 * reach the listener through onData. A listener must be set before any camera list or failure
 * arrives, because complete and error dereference it with !!.
 */
package ru.talneren.superdom.domain.interactor

import io.reactivex.android.schedulers.AndroidSchedulers
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.CameraPeriodsData
import ru.talneren.superdom.data.http.model.response.data.CameraDayArchiveData
import ru.talneren.superdom.data.http.model.response.data.CamerasData
import ru.talneren.superdom.data.http.repository.boundary.CamerasRepository
import ru.talneren.superdom.domain.interactor.base.BaseInteractor
import ru.talneren.superdom.domain.interactor.boundary.CamerasInteractor
import ru.talneren.superdom.domain.listener.CamerasListener

class CamerasInteractorImplKt(var repository: CamerasRepository) : BaseInteractor<CamerasListener>(),
    CamerasInteractor {


    override fun getCameras() {
        // observeOn moves only the delivery of results, so the callbacks run on the main thread
        // while the request itself runs wherever the repository's Single subscribes.
        disposable.add(repository.getCameras()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> complete(response) }) { throwable -> error(throwable) })

    }

    override fun getCamerasPeriod(cameraId: Int, timeStamp: Long) {
        // cameraId and timeStamp are passed through unchanged to the repository.
        disposable.add(repository.getCameraPeriod(cameraId, timeStamp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response -> cameraPeriodLoadSuccess(response) }
                ) { throwable -> error(throwable) })
    }

    override fun getCameraArchiveDays(cameraId: Int) {
        disposable.add(repository.getCameraArchiveDays(cameraId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response -> cameraLoadArchiveDaysSuccess(response) }
                ) { throwable -> error(throwable) })
    }

    private fun complete(response: BaseResponse<CamerasData>) {
        // response.data is forwarded as is. The !! throws if the listener is null when the
        // response arrives.
        listener!!.onData(response.data)
    }

    private fun error(throwable: Throwable) {
        // All three loaders share this handler, so the listener cannot tell from the callback
        // which request failed. The title and message both come from the inherited helpers.
        listener!!.onLoadingError(getErrorTitle(throwable), getErrorMessage(throwable))
    }
    
    private fun cameraPeriodLoadSuccess(response: BaseResponse<CameraPeriodsData>) {
    
    }
    
    private fun cameraLoadArchiveDaysSuccess(response: BaseResponse<CameraDayArchiveData>) {
    
    }
}
