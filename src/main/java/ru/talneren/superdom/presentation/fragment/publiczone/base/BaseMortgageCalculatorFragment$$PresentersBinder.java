/*
 * Supplies Moxy with the one presenter field of BaseMortgageCalculatorFragment: getPresenterFields
 * returns a single PresenterBinder, whose providePresenter asks the fragment for its instance and
 * whose bind stores that instance into the fragment's presenter field.
 */
package ru.talneren.superdom.presentation.fragment.publiczone.base;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.MortgageCalculatorPresenter;

/**
 * Moxy presenter binder of BaseMortgageCalculatorFragment, found by its "<Holder>$$PresentersBinder" name:
 * creates the presenter through the @ProvidePresenter method and sets the @InjectPresenter field.
 */
public class BaseMortgageCalculatorFragment$$PresentersBinder extends PresenterBinder<BaseMortgageCalculatorFragment> {

    /**
     * Inside this class the name PresenterBinder means this inner class, not the
     * moxy.PresenterBinder being extended.
     */
    public class PresenterBinder extends PresenterField<BaseMortgageCalculatorFragment> {

        public PresenterBinder() {
            super("presenter", null, MortgageCalculatorPresenter.class);
        }

        @Override
        public void bind(BaseMortgageCalculatorFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter is not a
            // MortgageCalculatorPresenter, and the fragment's presenter field must be visible from
            // this package.
            target.presenter = (MortgageCalculatorPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BaseMortgageCalculatorFragment delegated) {
            return delegated.providePresenter();
        }
    }

    @Override
    public List<PresenterField<? super BaseMortgageCalculatorFragment>> getPresenterFields() {
        // Capacity 1 matches the single field added below.
        List<PresenterField<? super BaseMortgageCalculatorFragment>> presenters = new ArrayList<>(1);

        presenters.add(new PresenterBinder());

        return presenters;
    }
}
