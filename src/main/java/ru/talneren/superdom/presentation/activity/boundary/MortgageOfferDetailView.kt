package ru.talneren.superdom.presentation.activity.boundary

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.talneren.superdom.data.http.model.response.data.MortgageProgramItem

/**
 * One bank offer with its mortgage programs; the details of the picked program are shown below the
 * list.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface MortgageOfferDetailView : NewBasePageView {
    /**
     * The interface strategy covers only these four methods. The inherited page-state methods keep
     * their own AddToEnd strategy.
     */
    fun initHeader(title: String)
    fun showPrograms(programs: List<MortgageProgramItem>)
    fun showProgramDetails(program: MortgageProgramItem)
    fun hideDescription()
}
