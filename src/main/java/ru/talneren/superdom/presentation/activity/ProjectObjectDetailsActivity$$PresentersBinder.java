/*
 * Hands Moxy one PresenterField for ProjectObjectDetailsActivity. Moxy asks that field for a
 * presenter through providePresenter, then passes the presenter to bind, which stores it in the
 * activity's presenter field.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.ProjectObjectDetailsPresenter;

/**
 * Moxy presenter binder of ProjectObjectDetailsActivity, found by its "<Holder>$$PresentersBinder" name:
 * creates the presenter through the @ProvidePresenter method and sets the @InjectPresenter field.
 */
public class ProjectObjectDetailsActivity$$PresentersBinder extends PresenterBinder<ProjectObjectDetailsActivity> {

    public class PresenterBinder extends PresenterField<ProjectObjectDetailsActivity> {

        public PresenterBinder() {
            super("presenter", null, ProjectObjectDetailsPresenter.class);
        }

        @Override
        public void bind(ProjectObjectDetailsActivity target, MvpPresenter presenter) {
            // The cast requires every presenter bound here to be a ProjectObjectDetailsPresenter,
            // the class given to the super constructor.
            target.presenter = (ProjectObjectDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProjectObjectDetailsActivity delegated) {
            return delegated.provide();
        }
    }

    @Override
    public List<PresenterField<? super ProjectObjectDetailsActivity>> getPresenterFields() {
        // A capacity of 1 matches the single field added below.
        List<PresenterField<? super ProjectObjectDetailsActivity>> presenters = new ArrayList<>(1);

        presenters.add(new PresenterBinder());

        return presenters;
    }
}
