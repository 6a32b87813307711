package ru.talneren.superdom.presentation.fragment.publiczone.main

import ru.talneren.superdom.R
import ru.talneren.superdom.presentation.fragment.publiczone.base.BaseMortgageCalculatorFragment

/** The calculator of the bottom bar: no offer, no back button. */
class MainMortgageCalculator : BaseMortgageCalculatorFragment() {

    override val layout: Int get() = R.layout.main_fragment_mortgage

    override val fragmentContainerId: Int get() = R.id.mainFragmentContainer

    /**
     * Always false: the bottom-bar calculator has no back button to press.
     */
    override val hasPressed: Boolean get() = false
}
