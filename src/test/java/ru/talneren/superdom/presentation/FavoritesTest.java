/*
 * Covers favourites and comparison through MainActivity's favourites tab and
 * ProjectObjectDetailsActivity. The backend from BackendTest starts with two favourite offers and
 * two compared ones. Each test opens a row or an offer, toggles favourite or compare on the
 * details screen, and waits for the row list in listItems to reach the expected count. The static
 * helpers return the fragment in the main container, the row list, its size and the views showing
 * a text; FiltersTest also calls rows().
 */
package ru.talneren.superdom.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import ru.talneren.superdom.BackendTest;
import ru.talneren.superdom.R;
import ru.talneren.superdom.domain.events.BusEventType;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.ProjectObjectDetailsActivity;
import ru.talneren.superdom.presentation.fragment.profile.CompareFragment;
import ru.talneren.superdom.presentation.fragment.profile.FavoritesFragment;
import ru.talneren.superdom.presentation.fragment.publiczone.ProjectObjectsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites (offers and saved searches) and the comparison, as the bottom bar and the offer screen reach them. */
public class FavoritesTest extends BackendTest {

    @Test
    public void favouritesFollowTheOfferScreen() {
        MainActivity main = mainAt(R.id.navFavorites);
        waitUntil(() -> rows(main) == 2);
        recordEvents();
        // Each pass removes the first row, so the count goes from 2 to 1 to 0. left holds the
        // count expected once that removal shows.
        for (int left = 1; left >= 0; left--) {
            rowsView(main).getChildAt(0).performClick();
            // The row click started details for a result. The shadow returns that intent, and
            // details() turns it into the running details screen.
            Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
            ProjectObjectDetailsActivity details = details(started);
            // Cleared after the screen opens, so the wait below sees only the event this toggle
            // produces.
            events.clear();
            details.findViewById(R.id.favouriteButton).performClick();
            waitUntil(() -> events.contains(BusEventType.UPDATE_FAVORITE));
            // Home finishes details with a result, which Robolectric does not deliver to main by
            // itself. receiveResult hands it over, and idling the main looper runs the resulting
            // work before the rows are counted.
            details.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            shadowOf(main).receiveResult(started, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(left, rows(main));
        }
        // With both rows gone, the empty-list text appears exactly once.
        assertEquals(1, shown(main, "В избранном пока пусто").size());

        // This offer is opened directly, not from a row, so no result reaches main. The list still
        // gains its row, which shows it follows the toggle itself.
        ProjectObjectDetailsActivity details = details(offer("101"));
        details.findViewById(R.id.favouriteButton).performClick();
        waitUntil(() -> rows(main) == 1);
        assertEquals(View.GONE, main.findViewById(R.id.listPlaceholder).getVisibility());

        // Main is moved to the offers tab first. The details' info card button must then bring
        // back a FavoritesFragment that lists the one offer.
        main.findViewById(R.id.navOffers).performClick();
        details.findViewById(R.id.infoCardButton).performClick();
        waitUntil(() -> current(main) instanceof FavoritesFragment && rows(main) == 1);
    }

    @Test
    public void savedSearchOpensItsOfferList() {
        MainActivity main = mainAt(R.id.navFavorites);
        waitUntil(() -> rows(main) == 2);
        main.findViewById(R.id.listSearchesTab).performClick();
        // The Студии entry showing means the saved searches have loaded, so the tap below lands on
        // a built list.
        waitUntil(() -> shown(main, "Студии").size() == 1);
        tap(main, "Двушки до 12 млн");
        waitUntil(() -> current(main) instanceof ProjectObjectsFragment && main.findViewById(R.id.objectsSaveSearchButton) != null);
        // The saved search's query string reaches the offer list as its filters argument.
        assertEquals("&rooms=2&priceTo=12000000", current(main).requireArguments().getString("filters"));
        ImageView save = main.findViewById(R.id.objectsSaveSearchButton);
        assertEquals(View.VISIBLE, save.getVisibility());
        // The save button shows the filled star, the same resource used after saving a search.
        assertEquals(android.R.drawable.btn_star_big_on, shadowOf(save.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void comparisonFollowsTheCompareToggle() {
        MainActivity main = mainAt(R.id.navFavorites);
        waitUntil(() -> rows(main) == 2);
        main.findViewById(R.id.listCompareTab).performClick();
        waitUntil(() -> current(main) instanceof CompareFragment && rows(main) == 2);
        for (int left = 1; left >= 0; left--) {
            rowsView(main).getChildAt(0).performClick();
            // Here no result is handed back to main, yet the row count still drops after the
            // compare toggle.
            details(shadowOf(main).getNextStartedActivityForResult().intent).findViewById(R.id.compareButton).performClick();
            // Copied into an effectively final local, because the lambda cannot capture the loop
            // variable while it changes.
            int expected = left;
            waitUntil(() -> rows(main) == expected);
        }
        assertEquals(1, shown(main, "Сравнивать пока нечего").size());

        // Kept so the wait below can prove that the info card button puts a new CompareFragment in
        // place, not the old one.
        Fragment before = current(main);
        ProjectObjectDetailsActivity details = details(offer("103"));
        details.findViewById(R.id.compareButton).performClick();
        waitUntil(() -> rows(main) == 1);
        details.findViewById(R.id.infoCardButton).performClick();
        waitUntil(() -> current(main) instanceof CompareFragment && current(main) != before && rows(main) == 1);
        assertEquals(R.id.navFavorites, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
        // The info card button also finishes the details screen.
        assertTrue(details.isFinishing());
    }

    static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    static ViewGroup rowsView(Activity activity) {
        return activity.findViewById(R.id.listItems);
    }

    static int rows(Activity activity) {
        ViewGroup rows = rowsView(activity);
        // Returns -1 when no row list is on screen. A wait for a count then keeps waiting while
        // fragments swap, instead of throwing.
        return rows == null ? -1 : rows.getChildCount();
    }

    /** The shown views whose text contains the given text. */
    static List<View> shown(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches displayed text rather than content descriptions. The search
        // runs from the decor view down, so it covers the whole window.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }
}
