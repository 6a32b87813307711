package ru.talneren.superdom.presentation.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView$$State;

/**
 * Supplies the Moxy view state that replays view commands to ProjectDetailsView.
 */
public class ProjectDetailsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Every call creates its own state, so command histories are never shared between
        // presenters.
        return new ProjectDetailsView$$State();
    }
}
