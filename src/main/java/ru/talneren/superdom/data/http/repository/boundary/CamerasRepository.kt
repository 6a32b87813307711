/*
 * Declares the camera requests: the camera list, a camera's archive periods at a given moment and
 * the days for which a camera has an archive. CamerasRepositoryImpl answers each one through the
 * Retrofit service.
 */
package ru.talneren.superdom.data.http.repository.boundary

import io.reactivex.Single
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.CameraPeriodsData
import ru.talneren.superdom.data.http.model.response.data.CameraDayArchiveData
import ru.talneren.superdom.data.http.model.response.data.CamerasData

interface CamerasRepository {
    fun getCameras(): Single<BaseResponse<CamerasData>>

    /**
     * timeStamp is the moment (unix seconds) whose archive periods are asked for.
     */
    fun getCameraPeriod(cameraId: Int, timeStamp: Long): Single<BaseResponse<CameraPeriodsData>>

    /**
     * cameraId picks the camera whose archive days are listed.
     */
    fun getCameraArchiveDays(cameraId: Int): Single<BaseResponse<CameraDayArchiveData>>
}
