/*
 * The first half drives the calculator screens inside MainActivity or an offer's details screen.
 * Its helpers all read from host and check shown values, sliders, pickers, offer detail, all
 * offers and the requests the backend received. recordTheCalculator must be registered before the
 * calculator starts: it gives that presenter a recording view whose calls feed offersShown, which
 * the open helpers wait on. The second half builds presenters directly, attaches recording views
 * and compares the exact call lists captured by callsOf. JUnit makes a new instance per test, so
 * calls and views start empty each time.
 */
package ru.talneren.superdom.presentation;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.talneren.superdom.BackendTest;
import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.data.MortgageCalculatorFormData;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.WebViewActivity;
import ru.talneren.superdom.presentation.activity.boundary.MortgageAllOffersView;
import ru.talneren.superdom.presentation.activity.boundary.MortgageCalculatorView;
import ru.talneren.superdom.presentation.fragment.publiczone.base.BaseMortgageCalculatorFragment;
import ru.talneren.superdom.presentation.presenter.MortgageAllOffersPresenter;
import ru.talneren.superdom.presentation.presenter.MortgageCalculatorPresenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mortgage calculator against the backend stand-in: the main one from the bottom bar of MainActivity, the
 * secondary one from the mortgage card of an offer's details, with their pickers, offers, offer detail, all
 * offers and the request; then the presenter's rules, told to a recording view (a real view's text watchers
 * would feed each value back into the presenter).
 */
public class MortgageCalculatorTest extends BackendTest {

    /**
     * The activity under test, set by openMain, openFromOffer and recreate. Every lookup helper
     * reads from it, so a test must open a screen before using them.
     */
    private Activity host;
    /** The calculator screen whose presenter has the recording view. */
    private Fragment recorded;

    /**
     * Recording is registered before the tab is selected, so the calculator fragment is caught on
     * its first start. The wait requires both offer loads, the offer list and both banks in order.
     */
    private void openMain() {
        host = launch(MainActivity.class, new Intent());
        recordTheCalculator();
        ((BottomNavigationView) host.findViewById(R.id.navigation)).setSelectedItemId(R.id.navMortgage);
        waitUntil(() -> offersShown() == 2 && host.findViewById(R.id.offers_rv) != null && offerTitles().equals("Зелёный банк,Синий банк"));
    }

    /**
     * The offer's details screen becomes host, and its mortgage card opens the secondary
     * calculator. Here the bank titles only need to be non-empty.
     */
    private void openFromOffer(String offerId) {
        host = details(offer(offerId));
        recordTheCalculator();
        host.findViewById(R.id.mortgageCard).performClick();
        waitUntil(() -> offersShown() == 2 && host.findViewById(R.id.offers_rv) != null && !offerTitles().isEmpty());
    }

    /**
     * Attaches a recording view to the presenter of the calculator that the host is about to open, as soon as the
     * calculator has started (its form is then still loading), so that the offers it shows can be counted: a form
     * load asks for the offers twice, and an answer landing late would replace the list under a click or a
     * later choice.
     */
    private void recordTheCalculator() {
        ((FragmentActivity) host).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(@NonNull FragmentManager manager, @NonNull Fragment fragment) {
                // Attaches only once per fragment instance. A restart of the same fragment fires
                // again but is skipped, while a new instance, such as after recreate, gets its own
                // view. The registration is recursive, so nested fragments are seen too.
                if (fragment instanceof BaseMortgageCalculatorFragment && !fragment.equals(recorded)) {
                    recorded = fragment;
                    ((BaseMortgageCalculatorFragment) fragment).getPresenter().attachView(recordingView(MortgageCalculatorView.class));
                }
            }
        }, true);
    }

    /** How many times the recorded calculator has shown its offers. */
    private long offersShown() {
        // The UI tests never clear calls, so this count only grows during a test. The open helpers
        // wait for it to reach exactly two.
        return calls.stream().filter(c -> c.startsWith("showOffers[")).count();
    }

    private RecyclerView list(int id) {
        return host.findViewById(id);
    }

    private String text(int id) {
        return text(host.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The view of this id inside the container of this id (the screens on top repeat the calculator's ids). */
    private View in(int containerId, int id) {
        return host.findViewById(containerId).findViewById(id);
    }

    private boolean shown(int id) {
        View v = host.findViewById(id);
        return v != null && v.isShown();
    }

    /** The titles of the bank offers the calculator lists (once loaded). */
    private String offerTitles() {
        frames();
        RecyclerView offers = list(R.id.offers_rv);
        // Returns an empty string while the list has no adapter or the loader is showing. An empty
        // result therefore means either still loading or no offers.
        if (offers.getAdapter() == null || shown(R.id.offersLoader)) return "";
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < offers.getChildCount(); i++)
            titles.append(i == 0 ? "" : ",").append(text(offers.getChildAt(i).findViewById(R.id.offerTitle)));
        return titles.toString();
    }

    private String firstPayment() {
        return text(list(R.id.offers_rv).getChildAt(0).findViewById(R.id.offerPaymentTitle));
    }

    /**
     * frames() first makes sure the holder at that position exists, because
     * findViewHolderForAdapterPosition returns null for a position that is not laid out. frames()
     * after lets the screen change settle.
     */
    private void click(int listId, int position) {
        frames();
        list(listId).findViewHolderForAdapterPosition(position).itemView.performClick();
        frames();
    }

    /**
     * Calls the listener registered on the bar directly, with fromUser true, in the order a drag
     * produces: start, change, stop.
     */
    private void drag(int seekBarId, int progress) {
        SeekBar bar = host.findViewById(seekBarId);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
        frames();
    }

    /**
     * Focuses the field before setting its text, as a user typing would. frames() then lets the
     * field's watchers show their results.
     */
    private void type(int fieldId, String value) {
        EditText field = host.findViewById(fieldId);
        field.requestFocus();
        field.setText(value);
        frames();
    }

    private int progress(int seekBarId) {
        return ((SeekBar) host.findViewById(seekBarId)).getProgress();
    }

    /**
     * getError returns null when no error is shown, and the asserts rely on that for valid input.
     */
    private CharSequence error(int layoutId) {
        return ((TextInputLayout) host.findViewById(layoutId)).getError();
    }

    /**
     * Waits until exactly count requests have reached the backend, then returns the newest one.
     * Counts are 1-based and run over the whole test.
     */
    private JsonObject lastRequest(int count) {
        waitUntil(() -> backend.mortgageRequests().size() == count);
        return backend.mortgageRequests().get(count - 1);
    }

    /** What the presenters told their recording view, as "method[args]". */
    private final List<String> calls = new ArrayList<>();
    /** The recording views; a presenter's view state holds its views weakly. */
    private final List<Object> views = new ArrayList<>();

    /**
     * Object methods are answered by identity and never recorded, so presenters can compare and
     * store the view. Every other call is logged as its name plus Arrays.toString of its
     * arguments, for example showTermsInputField[16], and returns null.
     */
    private <V> V recordingView(Class<V> type) {
        V view = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                case "toString": return "recording view";
                default: calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            }
            return null;
        }));
        views.add(view);
        return view;
    }

    /** The main calculator's presenter with a recording view, its form and both offer loads done. */
    private MortgageCalculatorPresenter calculatorPresenter() {
        // Built with nulls, like the main calculator. Waiting for both offer loads means later
        // call lists hold only what the tested action causes.
        MortgageCalculatorPresenter presenter = new MortgageCalculatorPresenter(null, null);
        presenter.attachView(recordingView(MortgageCalculatorView.class));
        waitUntil(() -> calls.stream().filter(c -> c.startsWith("showOffers[")).count() == 2);
        return presenter;
    }

    /**
     * Clears first and returns a copy, so answers that land after the action do not change the
     * list being compared.
     */
    private List<String> callsOf(Runnable action) {
        calls.clear();
        action.run();
        return new ArrayList<>(calls);
    }

    @Test
    public void mainCalculatorFromTheBarLoadsTheFormAndItsOffers() {
        openMain();
        assertEquals("Ипотека", text(R.id.title));
        assertFalse(shown(R.id.goBackButton));
        assertEquals("8 000 000", text(R.id.offerPriceInputField));
        assertTrue(host.findViewById(R.id.offerPriceInputField).isEnabled());
        assertEquals("1 600 000", text(R.id.depositInputField));
        assertEquals("20%", text(R.id.mortgageDepositValueTitle));
        assertEquals("20", text(R.id.termsInputField));
        // Progress is the value's place in its range, truncated. Price 8 000 000 in 1 000 000..50
        // 000 000 gives 7/49 of 100, about 14.3, so 14. Deposit 20 in 10..90 gives 12.5, so 12.
        // Term 20 in 1..30 gives 19/29 of 100, about 65.5, so 65.
        assertEquals(14, progress(R.id.offerPriceSeekBar));
        assertEquals(12, progress(R.id.mortgageDepositSeekBar));
        assertEquals(65, progress(R.id.termsSeekBar));
        assertEquals("Все программы", text(R.id.mortgageTypeSubtitle));
        assertEquals("Все проекты", text(R.id.offerTypeSubtitle));
        assertTrue(shown(R.id.allOffersButton));
        assertFalse(shown(R.id.offerListPlaceholder));
    }

    @Test
    public void offerCardOpensTheSecondaryCalculatorWithTheOfferPriceAndBackClosesItsScreens() {
        openFromOffer("101");
        assertTrue(shown(R.id.goBackButton));
        // The secondary calculator takes offer 101's price and locks it: the field is disabled and
        // the slider hidden. The deposit is the default 20% of that price, 1 490 000.
        assertEquals("7 450 000", text(R.id.offerPriceInputField));
        assertFalse(host.findViewById(R.id.offerPriceInputField).isEnabled());
        assertFalse(shown(R.id.offerPriceSeekBar));
        assertEquals("1 490 000", text(R.id.depositInputField));
        assertEquals("ЖК «Северный парк»", text(R.id.offerTypeSubtitle));
        click(R.id.offers_rv, 0);
        assertTrue(shown(R.id.mortgageProgramsRv));
        // Back closes only the offer detail. goBackButton then removes the whole calculator
        // screen, while the details activity stays open.
        host.onBackPressed();
        frames();
        assertNull(host.findViewById(R.id.mortgageProgramsRv));
        assertTrue(shown(R.id.offers_rv));
        host.findViewById(R.id.goBackButton).performClick();
        frames();
        assertNull(host.findViewById(R.id.rootContainer));
        assertFalse(host.isFinishing());
    }

    @Test
    public void slidersAndTypingUpdateTheLinkedValuesAndReloadTheOffers() {
        openMain();
        String payment = firstPayment();
        // Progress 25 in 10..90 is 30%, which is 2 400 000 of 8 000 000. The wait requires the
        // reloaded first payment to differ from the earlier one.
        drag(R.id.mortgageDepositSeekBar, 25);
        assertEquals("30%", text(R.id.mortgageDepositValueTitle));
        assertEquals("2 400 000", text(R.id.depositInputField));
        waitUntil(() -> !offerTitles().isEmpty() && !firstPayment().equals(payment));
        // Progress 50 maps to 1 + 14.5 rounded up, which is 16 years.
        drag(R.id.termsSeekBar, 50);
        assertEquals("16", text(R.id.termsInputField));
        waitUntil(() -> !offerTitles().isEmpty());
        String before = firstPayment();
        // Typing a price keeps the deposit amount: 2 400 000 of 12 000 000 is 20%. The price
        // progress is 11/49 of 100, about 22.4, so 22.
        type(R.id.offerPriceInputField, "12000000");
        assertEquals("12 000 000", text(R.id.offerPriceInputField));
        assertEquals("20%", text(R.id.mortgageDepositValueTitle));
        assertEquals(22, progress(R.id.offerPriceSeekBar));
        waitUntil(() -> !offerTitles().isEmpty() && !firstPayment().equals(before));
        // 31 is above the maximum of 30. Typing 25 then clears the error, and its progress is
        // 24/29 of 100, about 82.8, so 82.
        type(R.id.termsInputField, "31");
        assertEquals("Введите значение от 1 до 30", error(R.id.termsInputLayout).toString());
        type(R.id.termsInputField, "25");
        assertNull(error(R.id.termsInputLayout));
        assertEquals(82, progress(R.id.termsSeekBar));
        // A typed deposit amount is kept when the price changes.
        type(R.id.depositInputField, "3000000");
        type(R.id.offerPriceInputField, "10000000");
        assertEquals("3 000 000", text(R.id.depositInputField));
        // The kept 3 000 000 is 30% of the new 10 000 000.
        assertEquals("30%", text(R.id.mortgageDepositValueTitle));
    }

    @Test
    public void pickersChangeTheSelectionAndTheOffersFollowIt() {
        openMain();
        View nav = host.findViewById(R.id.navigation);
        host.findViewById(R.id.mortgageTypeMoreButton).performClick();
        frames();
        assertEquals("Тип программы", text(R.id.pickerTitle));
        // The bottom bar is hidden while a picker is open.
        assertEquals(View.GONE, nav.getVisibility());
        // Position 2 of the type list is the IT-ипотека programme. The offers narrow to one bank,
        // and the all-offers button is hidden.
        click(R.id.typesRv, 2);
        assertNull(host.findViewById(R.id.pickerTitle));
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertEquals("IT-ипотека", text(R.id.mortgageTypeSubtitle));
        waitUntil(() -> offerTitles().equals("Зелёный банк"));
        assertFalse(shown(R.id.allOffersButton));
        host.findViewById(R.id.offerTypeMoreButton).performClick();
        frames();
        assertEquals("Проект", text(R.id.pickerTitle));
        // Back closes the picker without finishing the activity.
        host.onBackPressed();
        frames();
        assertNull(host.findViewById(R.id.pickerTitle));
        assertFalse(host.isFinishing());
        // Closing the picker asks for the offers again; landing after the next choice's, they would replace them.
        waitUntil(() -> offerTitles().equals("Зелёный банк"));
        host.findViewById(R.id.offerTypeMoreButton).performClick();
        frames();
        // Position 2 of the project list has no bank offers. The placeholder shows, and
        // offerTitles returns an empty string because the list has no children.
        click(R.id.typesRv, 2);
        assertEquals("ЖК «Речной квартал»", text(R.id.offerTypeSubtitle));
        waitUntil(() -> shown(R.id.offerListPlaceholder));
        assertEquals("", offerTitles());
    }

    @Test
    public void offerDetailShowsTheProgrammesAndRequestsTheChosenOneAndTheResultClosesBackToTheCalculator() {
        openMain();
        click(R.id.offers_rv, 0);
        // The detail repeats the calculator's ids, so its title is read inside
        // mainFragmentContainer.
        assertEquals("Банк Зелёный банк", text(in(R.id.mainFragmentContainer, R.id.title)));
        assertEquals(View.GONE, host.findViewById(R.id.navigation).getVisibility());
        // The bank has three programmes, and each is one child of the list.
        assertEquals(3, list(R.id.mortgageProgramsRv).getChildCount());
        // The bank's first programme comes selected.
        assertEquals("от 6%", text(R.id.rate));
        assertEquals("20 лет", text(R.id.term));
        assertTrue(text(R.id.price).matches("от [0-9 ]+ ₽/мес"));
        assertEquals("Для семей с ребёнком до 6 лет", text(R.id.description));
        // Selecting the second programme changes the rate and hides the description, which that
        // programme does not show.
        click(R.id.mortgageProgramsRv, 1);
        assertEquals("от 5%", text(R.id.rate));
        assertFalse(shown(R.id.description));
        in(R.id.mainFragmentContainer, R.id.actionButton).performClick();
        waitUntil(() -> shown(R.id.postMessageTitle));
        assertEquals("Заявка отправлена", text(R.id.postMessageTitle));
        // The request carries the bank, the programme selected in the detail, and the native
        // submit type, so the result is shown in the app.
        JsonObject request = lastRequest(1);
        assertEquals("green", request.get("bankId").getAsString());
        assertEquals("green-it", request.get("mortgageProgramId").getAsString());
        assertEquals("native", request.get("submitType").getAsString());
        host.findViewById(R.id.postMessageCloseButton).performClick();
        frames();
        assertNull(host.findViewById(R.id.postMessageTitle));
        assertTrue(shown(R.id.offers_rv));
        assertEquals(View.VISIBLE, host.findViewById(R.id.navigation).getVisibility());
        // With the detail closed, Back leaves the calculator.
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    @Test
    public void theOfferDetailOpenOnTheCalculatorOutlivesARotation() {
        openMain();
        click(R.id.offers_rv, 0);
        // recreate returns a new activity, so host is replaced and the helpers read from it. The
        // detail must be restored in mainFragmentContainer.
        host = recreate(host);
        frames();
        assertEquals("Банк Зелёный банк", text(in(R.id.mainFragmentContainer, R.id.title)));
    }

    @Test
    public void aTouchOnTheDetailsButtonRequestsTheSelectedProgrammeOfItsBank() {
        openMain();
        // The second offer is the blue bank, whose detail opens with its first programme selected.
        click(R.id.offers_rv, 1);
        View button = in(R.id.mainFragmentContainer, R.id.actionButton);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // The centre of the button in window coordinates. The down and up events go through the
        // decor view, so the real touch dispatch runs instead of performClick.
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            host.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        JsonObject request = lastRequest(1);
        assertEquals("blue", request.get("bankId").getAsString());
        assertEquals("blue-family", request.get("mortgageProgramId").getAsString());
    }

    @Test
    public void backClosesTheResultOfTheCalculatorsOwnRequest() {
        openMain();
        // With no detail open, the calculator's own action button sends a request. Back then
        // closes its result, not the activity.
        host.findViewById(R.id.actionButton).performClick();
        waitUntil(() -> shown(R.id.postMessageTitle));
        host.onBackPressed();
        frames();
        assertFalse(host.isFinishing());
        assertNull(host.findViewById(R.id.postMessageTitle));
        assertTrue(shown(R.id.offers_rv));
    }

    @Test
    public void allOffersListsEveryBankAndRequestsFromTheirDetail() {
        openMain();
        host.findViewById(R.id.allOffersButton).performClick();
        frames();
        assertEquals("Предложения банков", text(in(R.id.mainFragmentContainer, R.id.title)));
        assertEquals(View.GONE, host.findViewById(R.id.navigation).getVisibility());
        // The all-offers list has three banks, one more than the two the calculator listed.
        assertEquals(3, list(R.id.offersRv).getChildCount());
        // Position 2 is the red bank. Its detail opens in allOffersFragmentContainer, inside the
        // all-offers screen.
        click(R.id.offersRv, 2);
        assertEquals("Банк Красный банк", text(in(R.id.allOffersFragmentContainer, R.id.title)));
        click(R.id.mortgageProgramsRv, 0);
        in(R.id.allOffersFragmentContainer, R.id.actionButton).performClick();
        waitUntil(() -> shown(R.id.postMessageTitle));
        JsonObject request = lastRequest(1);
        assertEquals("red", request.get("bankId").getAsString());
        assertEquals("red-family", request.get("mortgageProgramId").getAsString());
        // The price is the form's default 8 000 000, because the slider was never moved.
        assertEquals(8000000, request.get("price").getAsInt());
        host.findViewById(R.id.postMessageCloseButton).performClick();
        frames();
        assertTrue(shown(R.id.offersRv));
        // This goBackButton belongs to the all-offers screen. Closing that screen brings the
        // bottom bar back.
        in(R.id.mainFragmentContainer, R.id.goBackButton).performClick();
        frames();
        assertNull(host.findViewById(R.id.offersRv));
        assertEquals(View.VISIBLE, host.findViewById(R.id.navigation).getVisibility());
    }

    @Test
    public void webAnswerOpensTheBankFormInWebViewActivity() {
        // The request for offer 103 is answered as a web form. That answer starts WebViewActivity
        // with a URL under the backend's files path, and the request recorded webview.
        openFromOffer("103");
        host.findViewById(R.id.actionButton).performClick();
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url").startsWith(backend.baseUrl() + "files/mortgage-form-"));
        assertEquals("webview", lastRequest(1).get("submitType").getAsString());
    }

    @Test
    public void formThatCannotLoadShowsTheError() {
        // The backend is stopped before launch, so loading the form fails. The error layout then
        // shows, and the content stays hidden.
        backend.stop();
        host = launch(MainActivity.class, new Intent());
        ((BottomNavigationView) host.findViewById(R.id.navigation)).setSelectedItemId(R.id.navMortgage);
        waitUntil(() -> shown(R.id.errorLayout));
        assertEquals("Нет соединения", text(in(R.id.errorLayout, R.id.errorTitle)));
        assertFalse(shown(R.id.content));
    }

    @Test
    public void slidersMapProgressOntoTheRangeRoundedUpAndClampedAndValuesBackOntoProgress() {
        MortgageCalculatorPresenter presenter = calculatorPresenter();
        // Term is 1 + ceil(progress × 29 / 100), clamped to 1..30. So 0 gives 1, 1 gives 1 +
        // ceil(0.29) = 2, 50 gives 16 and 99 gives 1 + ceil(28.71) = 30. Then 100 gives 30, 120
        // gives 36 clamped to 30, and -10 gives -1 clamped to 1.
        int[][] termOfProgress = {{0, 1}, {1, 2}, {50, 16}, {99, 30}, {100, 30}, {120, 30}, {-10, 1}};
        for (int[] pair : termOfProgress)
            assertEquals(List.of("showTermsInputField[" + pair[1] + "]"), callsOf(() -> presenter.changeSliderTerm(pair[0], true)));
        // When fromUser is false, the view is told nothing.
        assertEquals(List.of(), callsOf(() -> presenter.changeSliderTerm(50, false)));
        // Price is 1 000 000 + 50 × 49 000 000 / 100 = 25 500 000. Going back, 12 000 000 maps to
        // 22, term 25 to 82, and the range ends 1 and 30 to the bar ends 0 and 100.
        assertTrue(callsOf(() -> presenter.changeSliderOfferPrice(50, true)).contains("showOfferPrice[25500000]"));
        assertTrue(callsOf(() -> presenter.changeInputFieldOfferPrice("12 000 000")).contains("showOfferPriceProgress[22]"));
        assertTrue(callsOf(() -> presenter.changeInputFieldTerm("25")).contains("showTermsProgress[82]"));
        assertTrue(callsOf(() -> presenter.changeInputFieldTerm("1")).contains("showTermsProgress[0]"));
        assertTrue(callsOf(() -> presenter.changeInputFieldTerm("30")).contains("showTermsProgress[100]"));
    }

    @Test
    public void depositPercentStaysWithinMinAndMaxAndItsAmountFollows() {
        MortgageCalculatorPresenter presenter = calculatorPresenter();
        // Progress 25 of the range 10..90 is 30%: the percent shown and kept is the mapped one, not the progress.
        String[][] amountAndPercentOfProgress = {{"25", "2400000", "30"}, {"100", "7200000", "90"}, {"0", "800000", "10"}};
        // Progress 100 is the maximum 90%, 7 200 000 of 8 000 000. Progress 0 is the minimum 10%,
        // 800 000.
        for (String[] row : amountAndPercentOfProgress)
            assertEquals(List.of("showDepositInputField[" + row[1] + "]", "showDepositProgressLabel[" + row[2] + "]"),
                    callsOf(() -> presenter.changeSliderDeposit(Integer.parseInt(row[0]), true)));
        // Each row starts from the deposit left by the row before: the amount is kept and its
        // percent clamped to 10..90. 800 000 of 10 000 000 is 8%, raised to 10%, which is 1 000
        // 000. 1 000 000 of 2 000 000 is 50%. Of 1 000 000 it would be 100%, so it is lowered to
        // 90%, which is 900 000. Repeating that price keeps 900 000.
        String[][] amountAndPercentOfPrice = {
                {"8000000", "800000", "10"}, {"10000000", "1000000", "10"}, {"2000000", "1000000", "50"},
                {"1000000", "900000", "90"}, {"1000000", "900000", "90"}};
        for (String[] row : amountAndPercentOfPrice) {
            List<String> told = callsOf(() -> presenter.changeInputFieldOfferPrice(row[0]));
            // subList(size - 3, size - 1) picks the two calls that come just before the final call
            // of a price change.
            assertEquals(row[0], List.of("showDepositInputField[" + row[1] + "]", "showDepositProgressLabel[" + row[2] + "]"),
                    told.subList(told.size() - 3, told.size() - 1));
        }
        // After the price settles at 1 000 000, a deposit of 500 000 is 50%, and its progress is
        // (50 - 10) / 80 × 100 = 50.
        assertEquals(List.of("hideDepositInputFieldError", "showDepositProgress[50]", "showDepositProgressLabel[50]"),
                callsOf(() -> presenter.changeInputFieldDeposit("500 000")));
    }

    @Test
    public void inputOutOfRangeEmptyOrUnreadableShowsTheFieldErrorAndValidInputHidesIt() {
        MortgageCalculatorPresenter presenter = calculatorPresenter();
        // The cases are: below the minimum, above the maximum, empty, beyond int range and not
        // digits. All of them get the same error naming the allowed range.
        for (String input : new String[]{"999999", "50000001", "", "99999999999", "12a"})
            assertTrue(input, callsOf(() -> presenter.changeInputFieldOfferPrice(input))
                    .contains("showOfferPriceInputFieldError[Введите значение от 1000000 до 50000000]"));
        // Spaces are accepted as digit grouping.
        assertTrue(callsOf(() -> presenter.changeInputFieldOfferPrice("1 000 000")).contains("hideOfferPriceInputFieldError"));
        // For the term, the error is the only call made, whether the input is out of range, empty
        // or unreadable.
        for (String input : new String[]{"0", "31", "", "x"})
            assertEquals(input, List.of("showTermsInputFieldError[Введите значение от 1 до 30]"),
                    callsOf(() -> presenter.changeInputFieldTerm(input)));
        assertEquals("hideTermsInputFieldError", callsOf(() -> presenter.changeInputFieldTerm("30")).get(0));
        assertEquals(List.of("showDepositInputFieldError[Введите значение от 10% до 90% от стоимости недвижимости]"),
                callsOf(() -> presenter.changeInputFieldDeposit("99999999999")));
        assertEquals("hideDepositInputFieldError", callsOf(() -> presenter.changeInputFieldDeposit("500 000")).get(0));
    }

    @Test
    public void requestCarriesTheSelectedProgrammeTheBankAndThePriceOnlyWhenPresent() {
        MortgageCalculatorPresenter presenter = calculatorPresenter();
        // Progress 25 sets the deposit to 30%. fillForm(null, null) then sends programme id "0",
        // no bankId, and deposit 30, term 20 and price 8 000 000.
        presenter.changeSliderDeposit(25, true);
        presenter.fillForm(null, null);
        JsonObject plain = lastRequest(1);
        assertEquals("0", plain.get("mortgageProgramId").getAsString());
        assertFalse(plain.has("bankId"));
        assertEquals(30, plain.get("deposit").getAsInt());
        assertEquals(20, plain.get("term").getAsInt());
        assertEquals(8000000, plain.get("price").getAsInt());
        presenter.fillForm("blue", "blue-family");
        JsonObject ofBank = lastRequest(2);
        assertEquals("blue", ofBank.get("bankId").getAsString());
        assertEquals("blue-family", ofBank.get("mortgageProgramId").getAsString());

        // A form with no price, and with defaults of 15 for the term and 20 for the deposit.
        MortgageCalculatorFormData noPrice = new Gson().fromJson("{\"submitType\":\"native\",\"mortgageTypes\":[{\"id\":\"1\","
                + "\"title\":\"Семейная ипотека\",\"isSelect\":false}],\"deposit\":{\"default\":20,\"min\":10,\"max\":90},"
                + "\"term\":{\"default\":15,\"min\":1,\"max\":30}}", MortgageCalculatorFormData.class);
        // Both earlier requests must be answered before clearing, so their success calls do not
        // land in the lists below.
        waitUntil(() -> calls.stream().filter(c -> c.startsWith("showMortgageRequestSuccess")).count() == 2);
        calls.clear();
        // Opened without offers (as after a restore), it still hears its requests; without a form it sends none.
        MortgageAllOffersPresenter allOffers = new MortgageAllOffersPresenter(null, noPrice);
        allOffers.attachView(recordingView(MortgageAllOffersView.class));
        MortgageAllOffersPresenter noForm = new MortgageAllOffersPresenter(null, null);
        noForm.attachView(recordingView(MortgageAllOffersView.class));
        // A presenter with no form tells its view nothing, and the next request the backend counts
        // is the third.
        assertEquals(List.of(), callsOf(() -> noForm.requestMortgage("green", "green-family")));
        allOffers.requestMortgage("green", "green-family");
        JsonObject withoutPrice = lastRequest(3);
        // With no price in the form, Gson writes only bankId, term, deposit and submitType, in
        // that order.
        assertEquals("{\"bankId\":\"green\",\"term\":15,\"deposit\":20,\"submitType\":\"native\"}", withoutPrice.toString());
        // This presenter was opened without offers, yet its view still hears the success.
        waitUntil(() -> calls.stream().anyMatch(c -> c.startsWith("showMortgageRequestSuccess")));
    }
}
