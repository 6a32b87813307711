package ru.talneren.superdom.presentation;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import ru.talneren.superdom.BackendTest;
import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.fragment.publiczone.ProjectObjectsFragment;
import ru.talneren.superdom.presentation.presenter.ProjectObjectsPresenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.talneren.superdom.presentation.OfferDetailsTest.text;
import static ru.talneren.superdom.presentation.OfferDetailsTest.visibility;

/** The offer list, the launcher's first screen, against the backend's six offers on sale (pages of five; two cards fit). */
public class OfferListTest extends BackendTest {

    private MainActivity main;
    private RecyclerView list;

    /**
     * Every test starts here, so the list field always points at the launched activity's recycler.
     */
    private void openList() {
        main = launch(MainActivity.class, null);
        list = main.findViewById(R.id.objectsRecycler);
    }

    /** Waits as the list lays out on the frames that the clock brings. */
    private void await(BooleanSupplier condition) {
        // Frames run before each check, because the list lays out only as frames pass.
        waitUntil(() -> {
            frames();
            return condition.getAsBoolean();
        });
    }

    private int count() {
        return list.getAdapter().getItemCount();
    }

    /** The price on the card at a position, scrolled into view. */
    private String price(int position) {
        // Off-screen positions have no view holder, and only two cards fit, so scroll and lay out
        // first.
        list.scrollToPosition(position);
        frames();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.objectPrice)).getText().toString();
    }

    @Test
    public void loadsTheSortingOptionsAndPagesByNextRowToTheEnd() {
        openList();
        // The first page holds five offers, and the sort button shows only once the sorting
        // options have loaded too.
        await(() -> count() == 5 && visibility(main, R.id.objectsSortButton) == View.VISIBLE);
        assertEquals("7 450 000 ₽", price(0));
        // Reaching the last card of the first page asks for the next page.
        price(4);
        await(() -> count() == 6);
        assertEquals("8 300 000 ₽", price(5));
        // Half a second of real time with no further page shows that the sixth offer ended the
        // paging.
        long later = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > later);
        assertEquals(6, count());
        assertEquals(View.GONE, visibility(main, R.id.objectsPlaceholder));
    }

    @Test
    public void sortingReloadsTheListInTheChosenOrder() {
        openList();
        await(() -> count() == 5 && visibility(main, R.id.objectsSortButton) == View.VISIBLE);
        main.findViewById(R.id.objectsSortButton).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(List.of("По умолчанию", "Сначала дешевле", "Сначала дороже"),
                List.of(options.getAdapter().getItem(0), options.getAdapter().getItem(1), options.getAdapter().getItem(2)));
        // The third option puts the dearest first, so the first price becomes the highest of the
        // six.
        options.performItemClick(null, 2, 2);
        await(() -> count() == 5 && price(0).equals("9 980 000 ₽"));
        price(4);
        await(() -> count() == 6);
        assertEquals("450 000 ₽", price(5));
    }

    @Test
    public void aFilterWithoutOffersShowsThePlaceholder() {
        openList();
        await(() -> count() == 5);
        tap(main, "Фильтры");
        // The filter screen's options load before its result button can apply anything.
        await(() -> main.findViewById(R.id.resultButton) != null && !OfferDetailsTest.texts(main.findViewById(R.id.filterContainer)).isEmpty());
        // No offer on sale matches this choice, so the list comes back empty.
        tap(main, "4+");
        main.findViewById(R.id.resultButton).performClick();
        await(() -> visibility(main, R.id.objectsPlaceholder) == View.VISIBLE);
        assertEquals(0, count());
        assertEquals("Ничего не найдено", text(main, R.id.objectsPlaceholderTitle));
    }

    @Test
    public void tappingAnOfferOpensItsDetails() {
        openList();
        await(() -> count() == 5);
        // Position 1 has to be laid out before its card can be clicked.
        price(1);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Details open for a result, so they are found among the activities started that way.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("102", started.getStringExtra("targetId"));
        assertEquals("1", started.getStringExtra("projectId"));
        assertEquals("9 980 000 ₽", text(details(started), R.id.price));
    }

    /**
     * Whether the request to this path has failed and its failure has been handed to the main looper: SimpleRequest
     * logs the failure on its thread and then posts it, and its threads wait for work only after that.
     */
    private static boolean failedAndDelivered(String path) {
        return ShadowLog.getLogsForTag("SimpleRequest").stream().anyMatch(log -> log.msg.contains("/" + path) && log.msg.contains(" failed"))
                && simpleRequestsIdle();
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryLoads() {
        // With the backend down from launch, both the offers and the sort options fail.
        backend.stop();
        openList();
        // The list and its sort options fail apart, and each failure shows the error; a late one, landing
        // after the retry, would show the error again over the reloaded list.
        await(() -> failedAndDelivered("showcase/offers?") && failedAndDelivered("showcase/offers/sorting-options"));
        await(() -> visibility(main, R.id.objectsError) == View.VISIBLE);
        // Started again before the retry, so the retry's own requests succeed.
        startBackend();
        main.findViewById(R.id.objectsRetryButton).performClick();
        await(() -> count() == 5);
        assertEquals(View.GONE, visibility(main, R.id.objectsError));
    }

    @Test
    public void aFailedPageLoadsWhenTheListPagesAgain() throws ReflectiveOperationException {
        openList();
        await(() -> count() == 5 && visibility(main, R.id.objectsSortButton) == View.VISIBLE);
        // Stopped only after the first page, so only the next page's request fails.
        backend.stop();
        price(4);
        await(() -> failedAndDelivered("showcase/offers?") && visibility(main, R.id.objectsError) == View.VISIBLE);
        startBackend();
        // Read by reflection; renaming the fragment's field breaks this test.
        Field presenter = ProjectObjectsFragment.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        // What the list's scroll listener calls at its end.
        ((ProjectObjectsPresenter) presenter.get(main.getSupportFragmentManager().findFragmentById(R.id.mainContainer))).loadPagination();
        await(() -> count() == 6);
    }
}
