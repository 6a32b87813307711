package ru.talneren.superdom.presentation.fragment.publiczone;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.ProjectObjectsPresenter;

/**
 * Binds ProjectObjectsFragment.presenter, in the shape Moxy's annotation processor would write it
 * (no processor runs in this build).
 */
public class ProjectObjectsFragment$$PresentersBinder extends PresenterBinder<ProjectObjectsFragment> {

    public class PresenterBinder extends PresenterField<ProjectObjectsFragment> {
        public PresenterBinder() {
            super("presenter", null, ProjectObjectsPresenter.class);
        }

        @Override
        public void bind(ProjectObjectsFragment target, MvpPresenter presenter) {
            target.presenter = (ProjectObjectsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProjectObjectsFragment delegated) {
            return delegated.providePresenter();
        }
    }

    @Override
    public List<PresenterField<? super ProjectObjectsFragment>> getPresenterFields() {
        List<PresenterField<? super ProjectObjectsFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinder());
        return presenters;
    }
}
