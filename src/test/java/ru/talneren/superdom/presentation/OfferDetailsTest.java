/*
 * Robolectric tests of the offer details activity against the backend stub. They check which
 * parts, tags and buttons each stub offer shows, the compare and favourite toggles, the callback,
 * call, booking, payment and cancel flows, the photo slider, and the screens that the promotion,
 * renovation, share and mortgage controls open. Small static helpers read texts, visibility and
 * icon resources from views. signIn completes a sign-in screen that the host started for a result
 * and feeds its result back, standing in for the activity round trip that Robolectric does not
 * run.
 */
package ru.talneren.superdom.presentation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ru.talneren.superdom.BackendTest;
import ru.talneren.superdom.R;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.domain.events.BusEventType;
import ru.talneren.superdom.presentation.activity.NewRegistrationActivity;
import ru.talneren.superdom.presentation.activity.PaymentFormActivity;
import ru.talneren.superdom.presentation.activity.PaymentWebViewActivity;
import ru.talneren.superdom.presentation.activity.ProjectObjectDetailsActivity;
import ru.talneren.superdom.presentation.activity.PromotionActivity;
import ru.talneren.superdom.presentation.activity.WebViewActivity;
import ru.talneren.superdom.presentation.dialog.OfferRenovationBottomSheetDialog;
import ru.talneren.superdom.presentation.fragment.global.CallbackFormBottomSheetDialog;
import ru.talneren.superdom.presentation.fragment.global.PhotoSliderFragment;
import ru.talneren.superdom.presentation.fragment.global.PostMessageResultFragment;
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.BookingRatesFragment;
import ru.talneren.superdom.presentation.fragment.publiczone.secondary.SecondaryMortgageCalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offer details screen against the backend: its parts, toggles, buttons, photos and links. */
public class OfferDetailsTest extends BackendTest {

    /**
     * Opens a details activity for the stub offer with this id through the base class helpers.
     */
    private ProjectObjectDetailsActivity open(String id) {
        return details(offer(id));
    }

    /**
     * Reads a text view's current text by id; shared with other tests.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns VISIBLE, INVISIBLE or GONE for the view with this id.
     */
    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Gives the drawable resource id the image view's drawable was created from, so a test can
     * tell which icon a toggle currently shows.
     */
    private static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The texts of the shown text views under a view, in layout order. */
    static List<String> texts(View view) {
        // Walks the tree depth first, so parents come before children and siblings keep layout
        // order. Buttons count too, since they are text views.
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Signs in on the sign-in screen the host has just opened and hands its result back. */
    private void signIn(Activity host) {
        // Takes the next activity the host started for a result, which must be the sign-in screen.
        IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(NewRegistrationActivity.class.getName(), started.intent.getComponent().getClassName());
        NewRegistrationActivity signIn = launch(NewRegistrationActivity.class, started.intent);
        ((EditText) signIn.findViewById(R.id.registrationPhone)).setText("+7 916 000-00-00");
        signIn.findViewById(R.id.registrationSignInButton).performClick();
        // Waits for the sign-in screen to finish so its result code and intent are set before they
        // are passed back.
        waitUntil(signIn::isFinishing);
        // Hands the sign-in result to the host as if the system had returned it, which lets the
        // action that needed sign-in go on.
        shadowOf(host).receiveResult(started.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
    }

    @Test
    public void showsEveryPartOfTheOfferAndHidesTheMissingOnes() {
        ProjectObjectDetailsActivity full = open("101");
        assertEquals("7 450 000 ₽", text(full, R.id.price));
        assertEquals("38,2 м²", text(full, R.id.areaSize));
        assertEquals("ЖК «Северный парк»", text(full, R.id.buildingNameTextView));
        assertEquals("Корпус 1", text(full, R.id.corpusTextView));
        assertEquals("Светлая квартира с балконом.", text(full, R.id.descriptionText));
        assertEquals(2, ((RecyclerView) full.findViewById(R.id.imagesRecycler)).getAdapter().getItemCount());
        assertEquals(View.GONE, visibility(full, R.id.imagePlaceholder));
        assertEquals(View.VISIBLE, visibility(full, R.id.tagsContainer));
        assertEquals("Цена действует до конца месяца", text(full, R.id.infoText));
        assertEquals(View.VISIBLE, visibility(full, R.id.infoIconContainer));
        assertEquals(View.VISIBLE, visibility(full, R.id.shareButton));
        // Offer 101 shows all three action buttons.
        ViewGroup buttons = full.findViewById(R.id.buttonsContainer);
        assertEquals(List.of("Заказать звонок", "Позвонить", "Забронировать"), texts(buttons));
        List<Integer> margins = new ArrayList<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) buttons.getChildAt(i).findViewById(R.id.button).getLayoutParams();
            margins.addAll(List.of(params.leftMargin, params.rightMargin));
        }
        // The three buttons get 20 at the outer edges and 10 on each side between them: left 20
        // and right 10, then 10 and 10, then 10 and 20.
        assertEquals(List.of(20, 10, 10, 10, 10, 20), margins);
        // Label and value pairs in display order. The price per m² matches 7 450 000 / 38,2 ≈ 195
        // 026,18 shown without the fraction.
        assertEquals(List.of("Площадь", "38,2 м²", "Комнат", "1", "Отделка", "Чистовая", "Этаж", "5", "Корпус", "Корпус 1",
                "Цена за м²", "195 026 ₽"), texts(full.findViewById(R.id.properties)));
        // Only the prefix is checked, because the amount comes from the mortgage calculation.
        assertTrue(text(full, R.id.mortgageButtonTitle).startsWith("Ипотека от "));
        assertEquals(View.VISIBLE, visibility(full, R.id.renovationCard));
        // Waits for the renovation variants to finish loading so no load is still running when the
        // test ends.
        waitUntil(() -> visibility(full, R.id.renovationProgressBar) == View.GONE);

        // Offer 103 has no photos, tags, cards, renovation or description, so each of those parts
        // is hidden and only the callback button is left.
        ProjectObjectDetailsActivity bare = open("103");
        assertEquals(View.VISIBLE, visibility(bare, R.id.imagePlaceholder));
        for (int part : new int[]{R.id.tagsContainer, R.id.cardsLay, R.id.renovationCard, R.id.descriptionFieldName}) {
            assertEquals(View.GONE, visibility(bare, part));
        }
        assertEquals(List.of("Заказать звонок"), texts(bare.findViewById(R.id.buttonsContainer)));
    }

    @Test
    public void tagsShowTheFirstOnesAndABadgeThatShowsAll() {
        ProjectObjectDetailsActivity details = open("101");
        View tags = details.findViewById(R.id.tagsContainer);
        // Offer 101 has four tags, two of them shown, and the badge counts the hidden rest: 4 - 2
        // = 2. Tapping the badge shows all four and removes it.
        assertEquals(List.of("Чистовая отделка", "Вид на парк", "Еще 2"), texts(tags));
        tap(details, "Еще 2");
        assertEquals(List.of("Чистовая отделка", "Вид на парк", "Балкон", "Скидка 3%"), texts(tags));

        // A single tag fits, so offer 102 shows no badge.
        assertEquals(List.of("Без отделки"), texts(open("102").findViewById(R.id.tagsContainer)));
    }

    @Test
    public void anUnauthorizedTokenIsFetchedOnlyWhenThereIsNoToken() {
        // The token is read back through a User made before the screen opened, so the value is not
        // kept in the instance.
        User user = new User();
        assertNull(user.getUnAuthorizedToken());
        open("101");
        String token = user.getUnAuthorizedToken();
        assertTrue(token.startsWith("anon-"));
        // A second screen reuses the stored anonymous token instead of fetching a new one.
        open("102");
        assertEquals(token, user.getUnAuthorizedToken());

        // With a user token and no anonymous one, offer 104 opens as the user's booking and no
        // anonymous token is fetched.
        user.setUnauthorizedToken(null);
        user.setToken(backend.userToken());
        ProjectObjectDetailsActivity booked = open("104");
        assertEquals(List.of("Оплатить", "Отменить бронь", "Мои помещения"), texts(booked.findViewById(R.id.buttonsContainer)));
        assertNull(user.getUnAuthorizedToken());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWhoseButtonLoadsAgain() {
        // Id 999 is unknown to the stub, so the load fails and the content stays hidden.
        ProjectObjectDetailsActivity unknown = launch(ProjectObjectDetailsActivity.class, offer("999"));
        waitUntil(() -> visibility(unknown, R.id.errorLayout) == View.VISIBLE);
        assertEquals(View.GONE, visibility(unknown, R.id.contentLayout));

        // With the stub stopped the load fails; after a restart the update button must load the
        // offer again and swap the error view for the content.
        backend.stop();
        ProjectObjectDetailsActivity details = launch(ProjectObjectDetailsActivity.class, offer("101"));
        waitUntil(() -> visibility(details, R.id.errorLayout) == View.VISIBLE);
        startBackend();
        details.findViewById(R.id.updateButton).performClick();
        waitUntil(() -> text(details, R.id.price).equals("7 450 000 ₽"));
        assertEquals(View.GONE, visibility(details, R.id.errorLayout));
        assertEquals(View.VISIBLE, visibility(details, R.id.contentLayout));
    }

    @Test
    public void compareTogglesOnTheServerAndTheInfoCardLeavesForTheComparison() {
        // Events are recorded before the screen opens so that the toggle events are caught.
        recordEvents();
        ProjectObjectDetailsActivity details = open("101");
        // Offer 101 starts in the stub's compare list, so the first click removes it.
        assertEquals(R.drawable.ic_compare_done, icon(details, R.id.compareButton));
        details.findViewById(R.id.compareButton).performClick();
        waitUntil(() -> icon(details, R.id.compareButton) == R.drawable.ic_compare);

        ProjectObjectDetailsActivity reopened = open("101");
        assertEquals(R.drawable.ic_compare, icon(reopened, R.id.compareButton));
        reopened.findViewById(R.id.compareButton).performClick();
        waitUntil(() -> icon(reopened, R.id.compareButton) == R.drawable.ic_compare_done);
        // A freshly opened screen shows the state saved on the server, not one kept by the earlier
        // screen.
        assertEquals(R.drawable.ic_compare_done, icon(open("101"), R.id.compareButton));
        assertEquals("Помещение добавлено в сравнение", text(reopened, R.id.infoCardTitle));
        assertTrue(events.contains(BusEventType.UPDATE_COMPARE_LIST));

        reopened.findViewById(R.id.infoCardButton).performClick();
        // The info card button ends the screen with result code 111 and asks the profile to open
        // the comparison.
        assertEquals(111, shadowOf(reopened).getResultCode());
        assertTrue(reopened.isFinishing());
        assertTrue(events.contains(BusEventType.OPEN_COMPARE_IN_PROFILE));
    }

    @Test
    public void aFavouriteNeedingSignInIsAddedAfterItAndTheInfoCardLeavesForFavourites() {
        recordEvents();
        // Marks favourites as needing sign-in, so the click first opens the sign-in screen and
        // adds the offer only after it.
        new User().setNeedAuthOnFavorites(true);
        ProjectObjectDetailsActivity details = open("101");
        assertEquals(R.drawable.ic_favourite_add, icon(details, R.id.favouriteButton));
        details.findViewById(R.id.favouriteButton).performClick();
        signIn(details);
        waitUntil(() -> text(details, R.id.infoCardTitle).equals("Помещение добавлено в избранное"));
        assertEquals(R.drawable.ic_favourite, icon(details, R.id.favouriteButton));
        assertEquals(R.drawable.ic_favourite, icon(open("101"), R.id.favouriteButton));

        details.findViewById(R.id.infoCardButton).performClick();
        assertEquals(111, shadowOf(details).getResultCode());
        assertTrue(events.contains(BusEventType.OPEN_FAVORITES_IN_PROFILE));

        ProjectObjectDetailsActivity removing = open("101");
        removing.findViewById(R.id.favouriteButton).performClick();
        // Two UPDATE_FAVORITE events are expected: one from adding the offer earlier and one from
        // this removal.
        waitUntil(() -> events.stream().filter(BusEventType.UPDATE_FAVORITE::equals).count() == 2);
        assertEquals(R.drawable.ic_favourite_add, icon(open("101"), R.id.favouriteButton));
    }

    @Test
    public void aGuestOrdersACallbackCallsAndBooksAfterSigningIn() {
        ProjectObjectDetailsActivity details = open("101");
        tap(details, "Заказать звонок");
        // Lets the bottom sheet fragment transaction run so the form can be found by its tag.
        frames();
        Fragment form = details.getSupportFragmentManager().findFragmentByTag("CallbackFormBottomSheetDialog");
        assertTrue(form instanceof CallbackFormBottomSheetDialog);
        ((EditText) form.requireView().findViewById(R.id.callbackName)).setText("Иван");
        ((EditText) form.requireView().findViewById(R.id.callbackPhone)).setText("+7 916 111-22-33");
        form.requireView().findViewById(R.id.callbackSendButton).performClick();
        waitUntil(() -> !form.isAdded());
        // The stub recorded the callback request with the offer's id.
        assertEquals(101, backend.callbackRequests().get(0).get("offerId").getAsInt());
        assertEquals("Заявка принята. Менеджер перезвонит вам.", ShadowToast.getTextOfLatestToast());

        tap(details, "Позвонить");
        // "Позвонить" starts the dialer with the offer's phone number and does not place a call.
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+74951234567", dial.getDataString());

        // A guest who taps booking must sign in first; the booking rates fragment appears
        // afterwards with the stub's rate.
        tap(details, "Забронировать");
        signIn(details);
        waitUntil(() -> details.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BookingRatesFragment
                && texts(details.findViewById(R.id.fragment_container)).contains("Бронь на 7 дней"));
    }

    @Test
    public void payShowsTheUnpaidAnswerOrOpensThePaymentPage() {
        // Signed in, offer 104 is the user's booking, so "Оплатить" opens the native payment form.
        new User().setToken(backend.userToken());
        ProjectObjectDetailsActivity details = open("104");
        tap(details, "Оплатить");
        IntentForResult pay = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(PaymentFormActivity.class.getName(), pay.intent.getComponent().getClassName());
        PaymentFormActivity form = launch(PaymentFormActivity.class, pay.intent);
        form.findViewById(R.id.paymentPayButton).performClick();
        waitUntil(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        // The payment request carries the booking as its context.
        assertEquals("booking-501", backend.paymentRequests().get(0).get("context").getAsString());
        shadowOf(details).receiveResult(pay.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        frames();
        // The stub's payment answer is unpaid, so the result fragment shows the failure text.
        assertTrue(details.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PostMessageResultFragment);
        assertTrue(texts(details.findViewById(R.id.fragment_container)).contains("Платёж не выполнен"));
        // Back removes the result fragment and keeps the details activity open.
        details.onBackPressed();
        frames();
        assertNull(details.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertFalse(details.isFinishing());

        // Offer 110 is paid on a web page, whose URL is a file on the stub.
        ProjectObjectDetailsActivity webPaid = open("110");
        tap(webPaid, "Оплатить");
        Intent page = shadowOf(webPaid).getNextStartedActivityForResult().intent;
        assertEquals(PaymentWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "files/pay-booking-503", page.getStringExtra("url"));
    }

    @Test
    public void thePaymentPagesAnswerIsShownOnTheOffer() throws Exception {
        new User().setToken(backend.userToken());
        ProjectObjectDetailsActivity details = open("110");
        tap(details, "Оплатить");
        IntentForResult pay = shadowOf(details).getNextStartedActivityForResult();
        PaymentWebViewActivity page = launch(PaymentWebViewActivity.class, pay.intent);
        // No script runs here: the test posts what the page's script posts.
        String html = new String(new URL(pay.intent.getStringExtra("url")).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // Cuts the payload out of the page script: it starts after "stringify(", which is 10
        // characters long, and ends before the last "))".
        String answer = html.substring(html.indexOf("stringify(") + 10, html.lastIndexOf("))"));
        // Gets the object the page registered as its "Android" JavaScript interface, through the
        // WebView's shadow.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("Android");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        // Made accessible because the bridge's class may not be public to this test.
        post.setAccessible(true);
        post.invoke(bridge, answer);
        // Posting the answer finishes the payment page; its result is then handed to the offer
        // screen, which shows the failure text.
        assertTrue(page.isFinishing());
        shadowOf(details).receiveResult(pay.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        frames();
        assertTrue(texts(details.findViewById(R.id.fragment_container)).contains("Платёж не выполнен"));
    }

    @Test
    public void theInfoIconOpensTheInfoText() {
        ProjectObjectDetailsActivity details = open("101");
        details.findViewById(R.id.infoIcon).performClick();
        // The info icon opens a dialog whose message is the offer's info text.
        TextView body = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Цена действует до конца месяца", body.getText().toString());
    }

    @Test
    public void cancelDeletesTheBookingAndMyPlacesLeavesForThem() {
        recordEvents();
        new User().setToken(backend.userToken());
        ProjectObjectDetailsActivity details = open("104");
        tap(details, "Отменить бронь");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the cancel dialog deletes the booking and finishes the screen.
        waitUntil(details::isFinishing);
        assertTrue(events.contains(BusEventType.UPDATE_RESERVATIONS));
        // Once cancelled, offer 104 reopens as a plain offer with only the booking button.
        assertEquals(List.of("Забронировать"), texts(open("104").findViewById(R.id.buttonsContainer)));

        // On deal 112, "Мои помещения" ends the screen with code 111 and asks the profile to open
        // My places.
        ProjectObjectDetailsActivity deal = open("112");
        tap(deal, "Мои помещения");
        assertEquals(111, shadowOf(deal).getResultCode());
        assertTrue(deal.isFinishing());
        assertTrue(events.contains(BusEventType.OPEN_MY_PLACES_IN_PROFILE));
    }

    @Test
    public void aPhotoOpensTheSliderThereAndBackLeavesTheGalleryAtTheSlidersPhoto() {
        ProjectObjectDetailsActivity details = open("108");
        RecyclerView gallery = details.findViewById(R.id.imagesRecycler);
        // Scrolls first so the second photo has a view holder to click.
        gallery.scrollToPosition(1);
        frames();
        gallery.findViewHolderForAdapterPosition(1).itemView.performClick();
        frames();
        PhotoSliderFragment slider = (PhotoSliderFragment) details.getSupportFragmentManager().findFragmentById(R.id.full_screen_img_container_apod);
        TextView counter = slider.requireView().findViewById(R.id.photoSliderCounter);
        // The counter is one-based: the photo at index 1 of two shows "2 / 2".
        assertEquals("2 / 2", counter.getText().toString());
        ((ViewPager2) slider.requireView().findViewById(R.id.photoSliderPager)).setCurrentItem(0, false);
        assertEquals("1 / 2", counter.getText().toString());

        // The first back closes only the slider and leaves the gallery at the slider's current
        // photo, index 0. The second back finishes the activity.
        details.onBackPressed();
        frames();
        assertNull(details.getSupportFragmentManager().findFragmentById(R.id.full_screen_img_container_apod));
        assertFalse(details.isFinishing());
        assertEquals(0, ((LinearLayoutManager) gallery.getLayoutManager()).findFirstVisibleItemPosition());
        details.onBackPressed();
        assertTrue(details.isFinishing());
    }

    @Test
    public void promotionTagRenovationCardAndShareOpenTheirScreens() {
        ProjectObjectDetailsActivity storage = open("105");
        // Offer 105 has a promotion tag that opens the promotion screen with its id, and that
        // screen loads two offers.
        tap(storage, "Скидка 5%");
        Intent promotion = shadowOf(storage).getNextStartedActivity();
        assertEquals(PromotionActivity.class.getName(), promotion.getComponent().getClassName());
        assertEquals("1", promotion.getStringExtra("objectId"));
        RecyclerView offers = launch(PromotionActivity.class, promotion).findViewById(R.id.objectsRecycler);
        waitUntil(() -> offers.getAdapter().getItemCount() == 2);

        ProjectObjectDetailsActivity flat = open("101");
        // The renovation card is clicked only after its variants have loaded, so the sheet lists
        // them.
        waitUntil(() -> visibility(flat, R.id.renovationProgressBar) == View.GONE);
        flat.findViewById(R.id.renovationCard).performClick();
        frames();
        Fragment variants = flat.getSupportFragmentManager().findFragmentByTag("OfferRenovationBottomSheetDialog");
        assertTrue(variants instanceof OfferRenovationBottomSheetDialog);
        assertEquals(List.of("Варианты отделки", "Чистовая", "Входит в стоимость", "Дизайнерская", "+ 650 000 ₽"),
                texts(variants.requireView()));

        // Share wraps a send intent in a chooser titled with the offer summary; the shared text is
        // the offer's link on the stub.
        flat.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(flat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("1-комнатная квартира, 38,2 м² в ЖК «Северный парк»", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(backend.baseUrl() + "files/offer-101", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theMortgageCardOpensTheNativeOrTheWebCalculator() {
        ProjectObjectDetailsActivity calculated = open("101");
        calculated.findViewById(R.id.mortgageCard).performClick();
        frames();
        // Offer 101 opens the native calculator as a fragment inside the details screen.
        assertTrue(calculated.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SecondaryMortgageCalculator);

        // Waits for the calculator's bank offers to load before leaving it.
        waitUntil(() -> ((RecyclerView) calculated.findViewById(R.id.offers_rv)).getChildCount() > 0);
        // The calculator's own back button closes it, so the next system back finishes the
        // activity.
        calculated.findViewById(R.id.goBackButton).performClick();
        frames();
        calculated.onBackPressed();
        assertTrue(calculated.isFinishing());

        // Offer 102 has a mortgage link, so the card opens the web calculator at that URL instead.
        ProjectObjectDetailsActivity linked = open("102");
        linked.findViewById(R.id.mortgageCard).performClick();
        Intent web = shadowOf(linked).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "files/mortgage-offer-102", web.getStringExtra("url"));
    }
}
