package ru.talneren.superdom.presentation.activity.boundary;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Page states plus the error text shown with showError. Declared in Java so that Kotlin views may
 * override setErrorMessage with nullable or non-null parameters.
 */
public interface NewBasePageView extends MvpView {

    @StateStrategyType(AddToEndStrategy.class)
    void showProgress();

    @StateStrategyType(AddToEndStrategy.class)
    void showContent();

    @StateStrategyType(AddToEndStrategy.class)
    void showError();

    /**
     * AddToEnd here as well, so every title and message pair is kept and replayed, not only the
     * latest.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void setErrorMessage(String title, String message);
}
