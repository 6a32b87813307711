/*
 * Declares three camera requests, two of them keyed by cameraId, on top of setListener from
 * BaseInteractorProtocol.
 */
package ru.talneren.superdom.domain.interactor.boundary

import ru.talneren.superdom.domain.interactor.base.BaseInteractorProtocol

interface CamerasInteractor : BaseInteractorProtocol {
    fun getCameras()
    fun getCamerasPeriod(cameraId: Int, timeStamp: Long)
    fun getCameraArchiveDays(cameraId: Int)
}
