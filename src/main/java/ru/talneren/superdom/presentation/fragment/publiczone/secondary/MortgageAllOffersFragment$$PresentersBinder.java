/*
 * Supplies Moxy with the one presenter field of MortgageAllOffersFragment: getPresenterFields
 * returns a single PresenterBinder, whose providePresenter takes the instance from the fragment's
 * provide method and whose bind stores it into the fragment's presenter field.
 */
package ru.talneren.superdom.presentation.fragment.publiczone.secondary;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.MortgageAllOffersPresenter;

/**
 * Moxy presenter binder of MortgageAllOffersFragment, found by its "<Holder>$$PresentersBinder" name:
 * creates the presenter through the @ProvidePresenter method and sets the @InjectPresenter field.
 */
public class MortgageAllOffersFragment$$PresentersBinder extends PresenterBinder<MortgageAllOffersFragment> {

    /**
     * Here PresenterBinder names this inner class, shadowing the moxy.PresenterBinder being
     * extended.
     */
    public class PresenterBinder extends PresenterField<MortgageAllOffersFragment> {

        public PresenterBinder() {
            super("presenter", null, MortgageAllOffersPresenter.class);
        }

        @Override
        public void bind(MortgageAllOffersFragment target, MvpPresenter presenter) {
            // Throws ClassCastException for any presenter that is not a
            // MortgageAllOffersPresenter.
            target.presenter = (MortgageAllOffersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MortgageAllOffersFragment delegated) {
            // The fragment's method here is provide, not providePresenter.
            return delegated.provide();
        }
    }

    @Override
    public List<PresenterField<? super MortgageAllOffersFragment>> getPresenterFields() {
        List<PresenterField<? super MortgageAllOffersFragment>> presenters = new ArrayList<>(1);

        presenters.add(new PresenterBinder());

        return presenters;
    }
}
