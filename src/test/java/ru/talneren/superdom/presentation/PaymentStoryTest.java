package ru.talneren.superdom.presentation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

import ru.talneren.superdom.BackendTest;
import ru.talneren.superdom.R;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.presentation.activity.PaymentStoryActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seeded payments of place 11, building 3, newest first, in pages of 3: p7 today (Google Pay),
 * p6 yesterday 18:05 (card, two invoice items), p5 yesterday 10:15 (Apple Pay), p3 three days ago
 * (autopayment), p1 forty days ago 16:10. The screen is tall enough to show them all.
 */
@Config(qualifiers = "h2000dp")
public class PaymentStoryTest extends BackendTest {

    /**
     * Read when the test instance is built, before moscowTime runs, so restoreTime can put back
     * the machine's zone instead of leaving Moscow set for later tests in the same JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private RecyclerView list;

    @Before
    public void moscowTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"));
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(zone);
    }

    /**
     * With start and end empty the screen loads all five seeded payments; with start=1&end=2 it
     * finds none and shows its no-results view.
     */
    private PaymentStoryActivity open(String query) {
        return launch(PaymentStoryActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("superdom://payments?" + query)));
    }

    private void openSignedIn() {
        // A fresh User is enough: its setters store the session the screen reads, here place 11
        // and building 3, whose payments are seeded.
        User user = new User();
        user.setToken(backend.userToken());
        user.setCurrentPlace("11");
        user.setCurrentBuilding("3");
        list = open("start=&end=").findViewById(R.id.paymentsRecycler);
        // Five adapter items means both pages arrived (3 + 2); five children means every card is
        // laid out, which the h2000dp height allows, so card() never gets a null holder.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5 && list.getChildCount() == 5);
    }

    /**
     * Works only for positions currently laid out; openSignedIn guarantees that for all five.
     */
    private View card(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) card(position).findViewById(id)).getText().toString();
    }

    private int visibility(int position, int id) {
        return card(position).findViewById(id).getVisibility();
    }

    private int imageRes(int position, int id) {
        // Compares icons by the resource id the drawable was created from, not by pixels.
        return shadowOf(((ImageView) card(position).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void deepLinkShowsThePaymentsAndPagesOnToTheLast() {
        // Resolving through the package manager checks that the manifest's intent filter routes
        // this URI to the activity, rather than launching the class directly.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("superdom://payments?start=&end="));
        assertEquals(PaymentStoryActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        openSignedIn();
        // Position 1 is p6: yesterday at 18:05, paid by card, with two invoice rows in its lay
        // container.
        assertEquals("18:05", text(1, R.id.time));
        assertEquals("5 840,00 ₽", text(1, R.id.sumPay));
        assertEquals("Карта •• 4417", text(1, R.id.paymentType));
        ViewGroup rows = card(1).findViewById(R.id.lay);
        assertEquals(2, rows.getChildCount());
        assertEquals("Отопление", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("2 720,00 ₽", ((TextView) rows.getChildAt(1).findViewById(R.id.cost)).getText().toString());
        assertEquals("16:10", text(4, R.id.time));

        // Half a second of real time with the count still at 5 shows that reaching the last page
        // requests no further page.
        long later = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > later);
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void cardsGroupByDayAndShowTheirPaymentMethod() {
        openSignedIn();
        // A date header shows only on the first card of its day: p6 and p5 are both yesterday, so
        // position 2 hides a header that reads the same as position 1's, while p3 and p1 fall on
        // other days.
        assertEquals(View.VISIBLE, visibility(0, R.id.datetime));
        assertEquals(View.GONE, visibility(2, R.id.datetime));
        assertEquals(text(1, R.id.datetime), text(2, R.id.datetime));
        assertEquals(View.VISIBLE, visibility(3, R.id.datetime));
        assertEquals(View.VISIBLE, visibility(4, R.id.datetime));

        // A card payment shows a text glyph and keeps the image icon INVISIBLE, so its space is
        // kept; wallet payments do the reverse.
        assertEquals("💳", text(1, R.id.paymentTypeTextIcon));
        assertEquals(View.INVISIBLE, visibility(1, R.id.paymentTypeIcon));
        assertEquals(R.drawable.ic_google_pay, imageRes(0, R.id.paymentTypeIcon));
        assertEquals(View.INVISIBLE, visibility(0, R.id.paymentTypeTextIcon));
        assertEquals(R.drawable.ic_apple_pay_logo, imageRes(2, R.id.paymentTypeIcon));
        assertEquals(View.VISIBLE, visibility(2, R.id.paymentTypeIcon));
        assertEquals(R.drawable.ic_autopayment, imageRes(3, R.id.timeIcon));
        assertEquals(R.mipmap.ic_time, imageRes(1, R.id.timeIcon));
    }

    @Test
    public void reboundCardShowsOnlyItsOwnInvoiceRowsAndMethodIcon() {
        openSignedIn();
        // Binding position 2 onto the holder that showed position 1 checks that old rows are
        // cleared (two become one) and that rebinding position 1 makes the glyph visible again.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        list.getAdapter().bindViewHolder(holder, 2);
        ViewGroup rows = holder.itemView.findViewById(R.id.lay);
        assertEquals(1, rows.getChildCount());
        assertEquals("Вывоз мусора", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.paymentTypeTextIcon).getVisibility());
    }

    @Test
    public void emptyPeriodShowsNoResultsAndFailedRequestShowsTheErrorView() {
        // Only a token is stored here; the period from 1 to 2 has no seeded payments.
        new User().setToken(backend.userToken());
        PaymentStoryActivity empty = open("start=1&end=2");
        waitUntil(() -> empty.findViewById(R.id.paymentsNoResults).getVisibility() == View.VISIBLE);

        // Without a token the request fails, so the error layout shows and the progress layout is
        // hidden.
        new User().setToken(null);
        PaymentStoryActivity failed = open("start=&end=");
        waitUntil(() -> failed.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.findViewById(R.id.progressLayout).getVisibility());
    }
}
