package ru.talneren.superdom.presentation.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.talneren.superdom.presentation.activity.boundary.MortgageAllOffersView$$State;

/**
 * Supplies the Moxy view state that replays view commands to MortgageAllOffersView.
 */
public class MortgageAllOffersPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // A fresh state per call, so no two presenters replay each other's view commands.
        return new MortgageAllOffersView$$State();
    }
}
