/*
 * Serves the camera list, a camera's archive periods and its archive days. Each method forwards
 * its call to CamerasService and runs the returned Single through apiCompose from
 * BaseRemoteRepository, which is built with the given ApiErrorHandler. No method changes its
 * arguments or the response type, so each result has the same type as the service's.
 */
package ru.talneren.superdom.data.http.repository

import io.reactivex.Single
import ru.talneren.superdom.data.http.base.ApiErrorHandler
import ru.talneren.superdom.data.http.base.BaseRemoteRepository
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.CameraPeriodsData
import ru.talneren.superdom.data.http.model.response.data.CameraDayArchiveData
import ru.talneren.superdom.data.http.model.response.data.CamerasData
import ru.talneren.superdom.data.http.repository.boundary.CamerasRepository
import ru.talneren.superdom.data.http.service.CamerasService

class CamerasRepositoryImpl(
    apiErrorHandler: ApiErrorHandler,
    private val service: CamerasService
) : BaseRemoteRepository(apiErrorHandler), CamerasRepository {

    override fun getCameras(): Single<BaseResponse<CamerasData>> {
        return service.getCameras().compose(apiCompose())
    }

    /**
     * cameraId fills the {id} path segment and timeStamp is sent as the timeStamp query parameter,
     * both unchanged.
     */
    override fun getCameraPeriod(cameraId: Int, timeStamp: Long): Single<BaseResponse<CameraPeriodsData>> {
        return service.getCameraPeriod(cameraId, timeStamp).compose(apiCompose())
    }

    override fun getCameraArchiveDays(cameraId: Int): Single<BaseResponse<CameraDayArchiveData>> {
        return service.getCameraArchiveDays(cameraId).compose(apiCompose())
    }
}
