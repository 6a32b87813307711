/*
 * Gives Moxy the single presenter field of MyPlacesFragment. getPresenterFields returns one field
 * whose providePresenter builds a new PublicZoneMyPlacePresenter with no arguments, without
 * reading anything from the fragment. bind writes the presenter Moxy hands over into the
 * fragment's presenter field.
 */
package ru.talneren.superdom.presentation.fragment.profile;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.PublicZoneMyPlacePresenter;

/**
 * Moxy presenter binder of MyPlacesFragment, found by its "<Holder>$$PresentersBinder" name:
 * creates the presenter and sets the @InjectPresenter field.
 */
public class MyPlacesFragment$$PresentersBinder extends PresenterBinder<MyPlacesFragment> {

    public class PresenterBinder extends PresenterField<MyPlacesFragment> {

        public PresenterBinder() {
            // "presenter" is the field's tag for Moxy; the null second argument gives no presenter
            // id.
            super("presenter", null, PublicZoneMyPlacePresenter.class);
        }

        @Override
        public void bind(MyPlacesFragment target, MvpPresenter presenter) {
            // The cast holds because the presenter for this field comes from providePresenter
            // below, which returns only this type.
            target.presenter = (PublicZoneMyPlacePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MyPlacesFragment delegated) {
            return new PublicZoneMyPlacePresenter();
        }
    }

    @Override
    public List<PresenterField<? super MyPlacesFragment>> getPresenterFields() {
        // Capacity 1, as the fragment has exactly one injected presenter.
        List<PresenterField<? super MyPlacesFragment>> presenters = new ArrayList<>(1);

        presenters.add(new PresenterBinder());

        return presenters;
    }
}
