package ru.talneren.superdom.presentation.activity.boundary;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The three page states of a screen. Each call is queued with AddToEndStrategy, so a reattached view
 * replays them in order and ends in the state of the last one.
 */
public interface BasePageView extends MvpView {

    /**
     * AddToEnd keeps every call, so each state switch adds a queued command, and all of them
     * replay in order.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void showProgress();

    @StateStrategyType(AddToEndStrategy.class)
    void showContent();

    @StateStrategyType(AddToEndStrategy.class)
    void showError();
}
