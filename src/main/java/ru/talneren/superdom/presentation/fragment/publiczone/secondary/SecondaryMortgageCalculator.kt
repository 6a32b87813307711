/*
 * Adapts the base mortgage calculator to the secondary-market screen by supplying its layout and
 * container id and setting hasPressed to true, while passing offerId and bookingId to the base.
 */
package ru.talneren.superdom.presentation.fragment.publiczone.secondary

import ru.talneren.superdom.R
import ru.talneren.superdom.presentation.fragment.publiczone.base.BaseMortgageCalculatorFragment

class SecondaryMortgageCalculator(
    offerId: Int? = null,
    bookingId: Int? = null
) : BaseMortgageCalculatorFragment(offerId, bookingId) {

    override val layout: Int
        get() = R.layout.secondary_fragment_mortgage

    override val fragmentContainerId: Int get() = R.id.secondaryFragmentContainer

    override val hasPressed: Boolean get() = true
}
