/*
 * Robolectric tests of the My places tab of MainActivity, run against the backend stub: the
 * booking and deal cards, how deleting and booking change them, which screen each card status
 * opens and how it closes, back handling, a deal's links, and the empty and error states. Most
 * tests open the tab with mainAt and wait for the stub's four cards before they act. Work done in
 * a separate offer details activity must show up in the still-open main activity without reopening
 * it.
 */
package ru.talneren.superdom.presentation;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import ru.talneren.superdom.BackendTest;
import ru.talneren.superdom.R;
import ru.talneren.superdom.backend.BackendStub;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.ProjectObjectDetailsActivity;
import ru.talneren.superdom.presentation.fragment.profile.MyPlacesFragment;
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.BookingRatesFragment;
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.PlaceDetailFragment;
import ru.talneren.superdom.presentation.fragment.smarthome.base.BaseSmartHomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.talneren.superdom.presentation.FavoritesTest.current;
import static ru.talneren.superdom.presentation.FavoritesTest.rows;
import static ru.talneren.superdom.presentation.FavoritesTest.shown;

/** My places: the user's bookings and deals as cards, and the screens a card leads to. */
public class MyPlacesTest extends BackendTest {

    @Test
    public void cardsFollowDeletionAndBooking() {
        MainActivity main = mainAt(R.id.navMyPlaces);
        waitUntil(() -> rows(main) == 4);
        assertEquals(1, shown(main, "Подтвердите бронирование").size());
        assertFalse(shown(main, "112,3 м²").isEmpty());
        // Climbs two parents from the area text to reach the card that holds the delete button, so
        // this depends on how deeply the text is nested in the card layout.
        View deleteBooking503 = ((View) shown(main, "112,3 м²").get(0).getParent().getParent()).findViewById(R.id.deleteBtn);
        deleteBooking503.performClick();
        waitUntil(() -> rows(main) == 3);

        // Booking offer 101 happens in its own details activity. The list in the main activity
        // must refresh by itself, returning to four cards: the 38,2 м² card appears and the
        // deleted 112,3 м² card stays gone.
        ProjectObjectDetailsActivity details = details(offer("101"));
        tap(details, "Забронировать");
        waitUntil(() -> !shown(details, "Бронь на 7 дней").isEmpty());
        tap(details, "Бронь на 7 дней");
        waitUntil(() -> details.findViewById(R.id.bookingResult).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.bookingCloseButton).performClick();
        waitUntil(() -> rows(main) == 4);
        assertFalse(shown(main, "38,2 м²").isEmpty());
        assertTrue(shown(main, "112,3 м²").isEmpty());

        main.findViewById(R.id.navOffers).performClick();
        // Waits until the booking result view has been removed and the details screen shows its
        // "Мои помещения" button, while main has moved to the Offers tab.
        waitUntil(() -> !shown(details, "Мои помещения").isEmpty() && details.findViewById(R.id.bookingResult) == null);
        tap(details, "Мои помещения");
        // Tapping "Мои помещения" on the details screen must bring main back to the My places
        // fragment and also select its bottom navigation item.
        waitUntil(() -> current(main) instanceof MyPlacesFragment && rows(main) == 4);
        assertEquals(R.id.navMyPlaces, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
    }

    @Test
    public void aCardOpensTheScreenOfItsStatus() {
        MainActivity main = mainAt(R.id.navMyPlaces);
        waitUntil(() -> rows(main) == 4);
        MyPlacesFragment places = (MyPlacesFragment) current(main);
        // Each row holds the card status text to tap, the expected secondary fragment class, a
        // text that proves that fragment has loaded, and the id of its back button.
        Object[][] cases = {
                {"Заполните анкету покупателя", BookingRatesFragment.class, "Бронь на 7 дней", R.id.bookingBackButton},
                {"Забронировано", PlaceDetailFragment.class, "Бронь № 503", R.id.placeBackButton},
                {"Подтвердите бронирование", PlaceDetailFragment.class, "Бронь № 502", R.id.placeBackButton},
                {"Сделка зарегистрирована", PlaceDetailFragment.class, "Бронь № 801", R.id.placeBackButton}};
        for (Object[] c : cases) {
            tap(main, (String) c[0]);
            waitUntil(() -> !shown(main, (String) c[2]).isEmpty());
            BaseSmartHomeFragment open = places.getSecondaryFragment();
            assertEquals(c[1], open.getClass());
            // The back button must drop the secondary fragment at once: the next line checks it
            // with no wait.
            open.requireView().findViewById((Integer) c[3]).performClick();
            assertNull(places.getSecondaryFragment());
        }
    }

    @Test
    public void backClosesTheCardsScreenAndLeavesTheCards() {
        MainActivity main = mainAt(R.id.navMyPlaces);
        waitUntil(() -> rows(main) == 4);
        tap(main, "Забронировано");
        waitUntil(() -> !shown(main, "Бронь № 503").isEmpty());
        // Back while a card's screen is open must close only that screen and keep the activity and
        // all four cards.
        main.onBackPressed();
        frames();
        assertFalse(main.isFinishing());
        assertNull(((MyPlacesFragment) current(main)).getSecondaryFragment());
        assertTrue(shown(main, "Бронь № 503").isEmpty());
        assertEquals(4, rows(main));
    }

    @Test
    public void theFormOfAStatus1BookingCompletesIt() {
        MainActivity main = mainAt(R.id.navMyPlaces);
        waitUntil(() -> rows(main) == 4);
        tap(main, "Заполните анкету покупателя");
        waitUntil(() -> !shown(main, "Бронь на 7 дней").isEmpty());
        tap(main, "Бронь на 7 дней");
        waitUntil(() -> main.findViewById(R.id.bookingResult).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.bookingCloseButton).performClick();
        // Completing the form moves that booking out of the form status, so its card now shows
        // "Забронировано" beside the one that already did, giving two.
        waitUntil(() -> rows(main) == 4 && shown(main, "Заполните анкету покупателя").isEmpty());
        assertEquals(2, shown(main, "Забронировано").size());
    }

    @Test
    public void aDealOpensItsOfferAndItsAcceptance() {
        MainActivity main = mainAt(R.id.navMyPlaces);
        waitUntil(() -> rows(main) == 4);
        tap(main, "Все этапы");
        // The deal link starts the details activity for a result; its intent is then opened to
        // check that the favourite button is hidden for a deal.
        Intent deal = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("112", deal.getStringExtra("targetId"));
        assertEquals(View.GONE, details(deal).findViewById(R.id.favouriteButton).getVisibility());

        tap(main, "Приёмка помещения");
        waitUntil(() -> !shown(main, "Осмотр 20 июня в 10:00").isEmpty());
        assertEquals(1, shown(main, "Приёмка квартиры").size());
        assertEquals(1, shown(main, "Назначена: возьмите паспорт и договор").size());
    }

    @Test
    public void emptyAnswerShowsThePlaceholder() throws ReflectiveOperationException {
        // The stub's bookings list is cleared through reflection before the tab opens, so its
        // first load gets an empty answer.
        Field bookings = BackendStub.class.getDeclaredField("bookings");
        bookings.setAccessible(true);
        ((List<?>) bookings.get(backend)).clear();
        MainActivity main = mainAt(R.id.navMyPlaces);
        waitUntil(() -> !shown(main, "Пока нет помещений").isEmpty());
        assertEquals(0, rows(main));
    }

    @Test
    public void failedRequestShowsTheErrorView() {
        // Opened through launch rather than mainAt and switched to the tab by a click; the request
        // is expected to fail, showing the sign-in message in the error layout and no cards.
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.navMyPlaces).performClick();
        waitUntil(() -> !shown(main, "Войдите в приложение").isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.errorLayout).getVisibility());
        assertEquals(0, rows(main));
    }
}
