/*
 * Callbacks for the saved places list: the loaded list, a deleted place, and placeholder text
 * where each part may be null.
 */
package ru.talneren.superdom.domain.listener

import ru.talneren.superdom.data.http.model.response.item.ProfileMyPlaceItem
import ru.talneren.superdom.domain.listener.base.BaseListener

interface PublicZoneMyPlaceListener : BaseListener {
    fun onPlaceListLoaded(profileMyPlaceList: ArrayList<ProfileMyPlaceItem>)
    fun onPlaceDelete(place: ProfileMyPlaceItem)
    fun onShowPlaceHolder(emoji: String?, title: String?, description: String?)
}
