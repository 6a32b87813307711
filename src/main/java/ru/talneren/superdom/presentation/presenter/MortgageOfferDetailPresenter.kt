/*
 * Shows one mortgage offer: a bank header and its program list, then the details of the selected
 * program. The screen is filled once from init, and pickProgram repeats the detail step for a
 * program the user picks later. A null or empty description hides the description block.
 */
package ru.talneren.superdom.presentation.presenter

import android.util.Log

import ru.talneren.superdom.data.http.model.response.data.MortgageOfferItem
import ru.talneren.superdom.data.http.model.response.data.MortgageProgramItem
import ru.talneren.superdom.presentation.activity.boundary.MortgageOfferDetailView
import ru.talneren.superdom.presentation.presenter.base.BasePresenter

class MortgageOfferDetailPresenter(
    private val offer: MortgageOfferItem
) : BasePresenter<MortgageOfferDetailView>() {

    init {
        fillScreen()
    }

    private fun fillScreen() {
        viewState.initHeader("Банк ${offer.title}")

        viewState.showPrograms(offer.mortgagePrograms)

        // Every selected program gets showProgramDetails, so several selected entries produce
        // several calls.
        offer.mortgagePrograms.forEach {
            if (it.isSelect) {
                viewState.showProgramDetails(it)
                // For a null description, toString logs the text "null".
                Log.e("description", it.description.toString())
                if (it.description.isNullOrEmpty()) {
                    viewState.hideDescription()
                }
            }
        }
    }

    fun pickProgram(program: MortgageProgramItem) {
        viewState.showProgramDetails(program)
        Log.e("description", program.description.toString())
        if (program.description.isNullOrEmpty()) {
            viewState.hideDescription()
        }
    }
}
