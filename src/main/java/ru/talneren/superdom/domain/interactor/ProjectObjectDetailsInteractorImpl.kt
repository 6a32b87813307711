/*
 * Loads one offer's details and converts the server data into OfferDetailsModel before it reaches
 * the listener. getOfferDetails maps the response's data through toModel, then moves to the main
 * thread. There it calls onLoadOfferDetailsSuccess, or onLoadingError with a derived title and
 * message.
 */
package ru.talneren.superdom.domain.interactor

import io.reactivex.android.schedulers.AndroidSchedulers
import ru.talneren.superdom.data.http.model.response.data.OfferDetailsData
import ru.talneren.superdom.data.http.model.response.item.SectionsItem
import ru.talneren.superdom.data.http.repository.boundary.OfferDetailsRepository
import ru.talneren.superdom.domain.interactor.base.BaseInteractor
import ru.talneren.superdom.domain.interactor.boundary.ProjectObjectDetailsInteractor
import ru.talneren.superdom.domain.listener.ProjectObjectDetailsListener
import ru.talneren.superdom.domain.model.public_zone.booking.OfferButtonModel
import ru.talneren.superdom.domain.model.public_zone.booking.OfferDetailsModel
import ru.talneren.superdom.domain.model.public_zone.booking.OfferInfoModel
import ru.talneren.superdom.domain.model.public_zone.booking.OfferSharedModel

class ProjectObjectDetailsInteractorImpl(
    private val repository: OfferDetailsRepository
) : BaseInteractor<ProjectObjectDetailsListener>(), ProjectObjectDetailsInteractor {

    override fun getOfferDetails(id: Int) {
        disposable.add(repository.getOfferDetails(id)
            .map { toModel(it.data) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { model -> listener?.onLoadOfferDetailsSuccess(model) }
            ) { throwable -> listener?.onLoadingError(getErrorTitle(throwable), getErrorMessage(throwable)) })
    }

    /**
     * Gson leaves absent keys null whatever the Kotlin types say, so every part is read as
     * nullable: absent flags become false, an absent tag limit 0, absent images an empty list, and
     * null list elements are dropped.
     */
    private fun toModel(data: OfferDetailsData): OfferDetailsModel {
        // The elements are typed as nullable so the filterNotNull below also removes null entries
        // that Gson put into the list.
        val images: List<String?>? = data.images
        val tags = data.tags?.filterNotNull()
        // Each button's string fields fall back to an empty string. Unlike images, a null button
        // list stays null instead of becoming empty.
        val buttons = data.offerButtons?.filterNotNull()?.map {
            OfferButtonModel(
                title = it.title.orEmpty(),
                value = it.value.orEmpty(),
                name = it.name.orEmpty(),
                paymentLink = it.paymentLink.orEmpty(),
                paymentContext = it.paymentContext.orEmpty()
            )
        }
        val properties: List<SectionsItem?>? = data.properties
        return OfferDetailsModel(
            id = data.id,
            buildingTitle = data.buildingTitle,
            buildingProjectTitle = data.buildingProjectTitle,
            price = data.price,
            description = data.description,
            totalAreaSize = data.totalAreaSize,
            images = ArrayList(images?.filterNotNull().orEmpty()),
            tags = tags?.let { ArrayList(it) },
            inFavorite = data.inFavorite ?: false,
            shared = data.shared?.let { OfferSharedModel(it.title.orEmpty(), it.link.orEmpty()) },
            buttons = buttons?.let { ArrayList(it) },
            tagsMaxCount = data.tagsMaxCount ?: 0,
            properties = properties?.filterNotNull()?.let { ArrayList(it) },
            info = data.offerInfo?.let { OfferInfoModel(it.description.orEmpty(), it.icon) },
            mortgageCalculator = data.mortgageCalculator,
            hasRenovations = data.hasRenovations ?: false,
            inComparison = data.inComparison ?: false,
            hasCompare = data.hasCompare ?: false,
            mortgageCalculatorLink = data.mortgageCalculatorLink
        )
    }
}
