/*
 * Supplies Moxy with the one presenter field of MortgageOfferDetailFragment: getPresenterFields
 * returns a single PresenterBinder, whose providePresenter asks the fragment for its instance and
 * whose bind stores it into the fragment's presenter field.
 */
package ru.talneren.superdom.presentation.fragment.publiczone.secondary;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.MortgageOfferDetailPresenter;

/**
 * Moxy presenter binder of MortgageOfferDetailFragment, found by its "<Holder>$$PresentersBinder" name:
 * creates the presenter through the @ProvidePresenter method and sets the @InjectPresenter field.
 */
public class MortgageOfferDetailFragment$$PresentersBinder extends PresenterBinder<MortgageOfferDetailFragment> {

    /**
     * Here PresenterBinder names this inner class, shadowing the moxy.PresenterBinder being
     * extended.
     */
    public class PresenterBinder extends PresenterField<MortgageOfferDetailFragment> {

        public PresenterBinder() {
            // Registers the field under the tag "presenter" with MortgageOfferDetailPresenter as
            // its class and null for the presenter id.
            super("presenter", null, MortgageOfferDetailPresenter.class);
        }

        @Override
        public void bind(MortgageOfferDetailFragment target, MvpPresenter presenter) {
            // Throws ClassCastException for any presenter that is not a
            // MortgageOfferDetailPresenter.
            target.presenter = (MortgageOfferDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MortgageOfferDetailFragment delegated) {
            return delegated.providePresenter();
        }
    }

    @Override
    public List<PresenterField<? super MortgageOfferDetailFragment>> getPresenterFields() {
        List<PresenterField<? super MortgageOfferDetailFragment>> presenters = new ArrayList<>(1);

        presenters.add(new PresenterBinder());

        return presenters;
    }
}
