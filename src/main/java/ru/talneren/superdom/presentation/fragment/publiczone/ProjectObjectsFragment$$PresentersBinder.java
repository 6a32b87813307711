/*
 * Gives Moxy the single presenter field of ProjectObjectsFragment. providePresenter calls the
 * fragment's own providePresenter, which configures the presenter from the fragment's arguments
 * and starts its first load. bind writes the result into the fragment's presenter field.
 */
package ru.talneren.superdom.presentation.fragment.publiczone;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.ProjectObjectsPresenter;

/**
 * Moxy presenter binder of ProjectObjectsFragment, found by its "<Holder>$$PresentersBinder" name:
 * creates the presenter through the @ProvidePresenter method and sets the @InjectPresenter field.
 */
public class ProjectObjectsFragment$$PresentersBinder extends PresenterBinder<ProjectObjectsFragment> {

    public class PresenterBinder extends PresenterField<ProjectObjectsFragment> {
        public PresenterBinder() {
            // "presenter" is the field's tag; the null second argument gives no presenter id.
            super("presenter", null, ProjectObjectsPresenter.class);
        }

        @Override
        public void bind(ProjectObjectsFragment target, MvpPresenter presenter) {
            target.presenter = (ProjectObjectsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProjectObjectsFragment delegated) {
            // Needs an attached fragment with arguments, as the fragment's method calls
            // requireArguments and requireContext.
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
