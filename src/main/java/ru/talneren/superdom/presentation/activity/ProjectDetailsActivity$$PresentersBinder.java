/*
 * Gives Moxy the single presenter field of ProjectDetailsActivity, describes it, and supplies the
 * hooks that create and assign its presenter.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.ProjectDetailsPresenter;

/**
 * Moxy presenter binder of ProjectDetailsActivity, found by its "<Holder>$$PresentersBinder" name:
 * creates the presenter through the @ProvidePresenter method and sets the @InjectPresenter field.
 */
public class ProjectDetailsActivity$$PresentersBinder extends PresenterBinder<ProjectDetailsActivity> {

    public class PresenterBinder extends PresenterField<ProjectDetailsActivity> {
        public PresenterBinder() {
            // The arguments are the field's tag, a null id and the presenter class.
            super("presenter", null, ProjectDetailsPresenter.class);
        }

        @Override
        public void bind(ProjectDetailsActivity target, MvpPresenter presenter) {
            // The activity's presenter field is package-visible so that this assignment can reach
            // it.
            target.presenter = (ProjectDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProjectDetailsActivity delegated) {
            // The presenter is built by the activity's provide(), which wraps the application
            // context in the app theme.
            return delegated.provide();
        }
    }

    @Override
    public List<PresenterField<? super ProjectDetailsActivity>> getPresenterFields() {
        List<PresenterField<? super ProjectDetailsActivity>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }
}
