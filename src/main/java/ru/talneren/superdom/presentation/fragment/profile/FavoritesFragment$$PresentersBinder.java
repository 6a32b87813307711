/*
 * Tells Moxy how to fill FavoritesFragment's presenter field. getPresenterFields lists one
 * PresenterField; its providePresenter creates a FavoritesPresenter, and its bind stores a
 * presenter in the fragment. Moxy keeps presenters when a fragment is recreated, so bind may hand
 * a new fragment the presenter that already exists.
 */
package ru.talneren.superdom.presentation.fragment.profile;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.FavoritesPresenter;

/**
 * Moxy presenter binder of FavoritesFragment, found by its "<Holder>$$PresentersBinder" name:
 * creates the presenter and sets the @InjectPresenter field.
 */
public class FavoritesFragment$$PresentersBinder extends PresenterBinder<FavoritesFragment> {

    public class PresenterBinder extends PresenterField<FavoritesFragment> {

        public PresenterBinder() {
            // Passes the tag "presenter" with a null id, and the class tells Moxy which presenter
            // type the field holds.
            super("presenter", null, FavoritesPresenter.class);
        }

        @Override
        public void bind(FavoritesFragment target, MvpPresenter presenter) {
            // This writes the field directly, so the fragment's presenter property must not be
            // private.
            target.presenter = (FavoritesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FavoritesFragment delegated) {
            return new FavoritesPresenter();
        }
    }

    @Override
    public List<PresenterField<? super FavoritesFragment>> getPresenterFields() {
        List<PresenterField<? super FavoritesFragment>> presenters = new ArrayList<>(1);

        presenters.add(new PresenterBinder());

        return presenters;
    }
}
