package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.presentation.adapter.PaymentStoryAdapter;

/**
 * The payment history list. Later pages are added through the adapter itself, so only the adapter
 * and the empty-list visibility are view state.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface PaymentStoryView extends BasePageView {

    void setNoResultsVisibility(int visibility);

    /**
     * Only the latest adapter is replayed. The items it holds are not view state.
     */
    void initRecycler(PaymentStoryAdapter adapter);
}
