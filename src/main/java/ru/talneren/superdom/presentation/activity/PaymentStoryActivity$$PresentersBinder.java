/*
 * Gives Moxy the single presenter field of PaymentStoryActivity, describes it, and supplies the
 * hooks that create and assign its presenter.
 */
package ru.talneren.superdom.presentation.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.talneren.superdom.presentation.presenter.PaymentStoryPresenter;

/**
 * Moxy presenter binder of PaymentStoryActivity, found by its "<Holder>$$PresentersBinder" name:
 * creates the presenter through the @ProvidePresenter method and sets the @InjectPresenter field.
 */
public class PaymentStoryActivity$$PresentersBinder extends PresenterBinder<PaymentStoryActivity> {

    public class PresenterBinder extends PresenterField<PaymentStoryActivity> {

        public PresenterBinder() {
            // The arguments are the field's tag, a null id and the presenter class.
            super("presenter", null, PaymentStoryPresenter.class);
        }

        @Override
        public void bind(PaymentStoryActivity target, MvpPresenter presenter) {
            // The activity's presenter field is written directly, so it must stay reachable from
            // this package and keep this type.
            target.presenter = (PaymentStoryPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PaymentStoryActivity delegated) {
            // The presenter is created by the activity, so its period comes from that activity's
            // intent at creation time.
            return delegated.providePresenter();
        }
    }

    @Override
    public List<PresenterField<? super PaymentStoryActivity>> getPresenterFields() {
        // The list is sized for the one field.
        List<PresenterField<? super PaymentStoryActivity>> presenters = new ArrayList<>(1);

        presenters.add(new PresenterBinder());

        return presenters;
    }
}
