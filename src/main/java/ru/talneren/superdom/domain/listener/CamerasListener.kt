/*
 * Receives the cameras data an interactor loads; failures arrive through BaseListener's
 * onLoadingError.
 */
package ru.talneren.superdom.domain.listener

import ru.talneren.superdom.data.http.model.response.data.CamerasData
import ru.talneren.superdom.domain.listener.base.BaseListener

interface CamerasListener : BaseListener {
    fun onData(data: CamerasData)
}
