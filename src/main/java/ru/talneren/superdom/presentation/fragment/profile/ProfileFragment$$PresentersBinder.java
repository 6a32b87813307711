/*
 * Gives Moxy the single presenter field of ProfileFragment. Rather than building the presenter
 * itself, providePresenter calls the fragment's own providePresenter, so the presenter gets the
 * application context and starts loading at creation when the user is signed in. bind then writes
 * it into the fragment's presenter field.
 */
package ru.talneren.superdom.presentation.fragment.profile;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.ProfilePresenter;

/**
 * Moxy presenter binder of ProfileFragment, found by its "<Holder>$$PresentersBinder" name:
 * creates the presenter through the @ProvidePresenter method and sets the @InjectPresenter field.
 */
public class ProfileFragment$$PresentersBinder extends PresenterBinder<ProfileFragment> {

    public class PresenterBinder extends PresenterField<ProfileFragment> {

        public PresenterBinder() {
            // "presenter" is the field's tag; the null second argument gives no presenter id.
            super("presenter", null, ProfilePresenter.class);
        }

        @Override
        public void bind(ProfileFragment target, MvpPresenter presenter) {
            target.presenter = (ProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProfileFragment delegated) {
            // Needs an attached fragment, as the fragment's method calls requireContext.
            return delegated.providePresenter();
        }
    }

    @Override
    public List<PresenterField<? super ProfileFragment>> getPresenterFields() {
        List<PresenterField<? super ProfileFragment>> presenters = new ArrayList<>(1);

        presenters.add(new PresenterBinder());

        return presenters;
    }
}
