/*
 * Describes the camera HTTP requests for Retrofit. Each GET path is relative to the base URL of
 * the Retrofit instance, and each reply is parsed into a BaseResponse around the named data type.
 */
package ru.talneren.superdom.data.http.service

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.talneren.superdom.data.http.base.BaseResponse
import ru.talneren.superdom.data.http.model.response.CameraPeriodsData
import ru.talneren.superdom.data.http.model.response.data.CameraDayArchiveData
import ru.talneren.superdom.data.http.model.response.data.CamerasData

interface CamerasService {

    @GET("cameras")
    fun getCameras(): Single<BaseResponse<CamerasData>>

    /**
     * The {id} segment takes cameraId, and timeStamp is appended as the timeStamp query parameter.
     */
    @GET("cameras/{id}/periods")
    fun getCameraPeriod(
        @Path("id") cameraId: Int,
        @Query("timeStamp") timeStamp: Long
    ): Single<BaseResponse<CameraPeriodsData>>

    @GET("cameras/{id}/archive-days")
    fun getCameraArchiveDays(@Path("id") cameraId: Int): Single<BaseResponse<CameraDayArchiveData>>
}
