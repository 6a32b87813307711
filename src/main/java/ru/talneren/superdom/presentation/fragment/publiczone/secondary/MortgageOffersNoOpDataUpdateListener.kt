/*
 * Stateless singleton listener that ignores every data update, so one shared instance serves any
 * fragment.
 */
package ru.talneren.superdom.presentation.fragment.publiczone.secondary

import ru.talneren.superdom.presentation.fragment.smarthome.base.BaseSmartHomeFragment

internal object MortgageOffersNoOpDataUpdateListener : BaseSmartHomeFragment.OnDataUpdateListener {
    override fun onDataUpdated(data: Any, silentUpdate: Boolean) = Unit
}
