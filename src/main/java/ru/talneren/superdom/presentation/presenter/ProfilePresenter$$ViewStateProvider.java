package ru.talneren.superdom.presentation.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.talneren.superdom.presentation.activity.boundary.ProfileView$$State;

/**
 * Supplies the Moxy view state that replays view commands to ProfileView.
 */
public class ProfilePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Returns a new state each time, so presenters never share recorded view commands.
        return new ProfileView$$State();
    }
}
