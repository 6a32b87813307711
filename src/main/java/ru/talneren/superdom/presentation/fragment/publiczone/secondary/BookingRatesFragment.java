/*
 * Loads an offer's booking rates, lists them, books the tapped rate with a POST and reports the
 * user's next step to the host through the data-update listener. Four panels (progress, error,
 * rate list, result) are switched by showState, which leaves exactly one visible. loadRates and
 * book both show progress first and, when their asynchronous answer arrives, move to the list, the
 * result or the error panel. The booked flag is set only by a successful booking; it makes a
 * recreated view open straight on the result and turns back into the "close" report.
 */
package ru.talneren.superdom.presentation.fragment.publiczone.secondary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.presentation.fragment.smarthome.base.BaseSmartHomeFragment;

/**
 * The booking rates of an offer (arguments "offer_id" and "project_id"). Tapping a rate books the
 * offer at that rate; the result then offers "Мои помещения" (reported as "go_my_places") and
 * "Закрыть" (reported as "", close and reload).
 */
public class BookingRatesFragment extends BaseSmartHomeFragment {

    private View root;
    /**
     * Kept on the fragment instance, so it outlives the view; onCreateView and backPressClicked
     * both read it.
     */
    private boolean booked = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_booking_rates, container, false);
        root.findViewById(R.id.bookingBackButton).setOnClickListener(v -> backPressClicked());
        // Retry always reloads the rate list, also after a failed booking, because both failures
        // share one error panel.
        root.findViewById(R.id.bookingRatesRetry).setOnClickListener(v -> loadRates());
        root.findViewById(R.id.bookingMyPlacesButton).setOnClickListener(v -> report("go_my_places"));
        root.findViewById(R.id.bookingCloseButton).setOnClickListener(v -> report(""));
        ((TextView) root.findViewById(R.id.bookingResultTitle)).setText("Помещение забронировано");
        ((TextView) root.findViewById(R.id.bookingResultDescription)).setText("Бронь появится в разделе «Мои помещения».");
        if (booked) showState(R.id.bookingResult);
        else loadRates();
        return root;
    }

    private void loadRates() {
        showState(R.id.bookingRatesProgress);
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "showcase/offers/" + requireArguments().getString("offer_id") + "/booking-rates");
        request.execute();
        request.setOnPostExecute(response -> {
            // The view was destroyed before the answer came, so stop before touching root.
            if (getView() == null) return;
            JSONObject data = json(response).optJSONObject("data");
            // Missing "data" or "items", no answer, or a non-JSON body all end on the error panel;
            // an empty "items" array instead shows an empty list.
            if (data == null || data.optJSONArray("items") == null) showError(response);
            else showRates(data.optJSONArray("items"));
        });
    }

    private void showRates(JSONArray items) {
        LinearLayout list = root.findViewById(R.id.bookingRatesList);
        // Clears the rows of an earlier load so a retry does not append duplicates.
        list.removeAllViews();
        for (int i = 0; i < items.length(); i++) {
            JSONObject rate = items.optJSONObject(i);
            View item = getLayoutInflater().inflate(R.layout.booking_rate_item, list, false);
            ((TextView) item.findViewById(R.id.rateTitle)).setText(rate.optString("title"));
            ((TextView) item.findViewById(R.id.rateDescription)).setText(rate.optString("description"));
            ((TextView) item.findViewById(R.id.ratePrice)).setText(rate.optString("price"));
            // Read once per row so each click books its own rate; a missing "id" gives "".
            String rateId = rate.optString("id");
            item.setOnClickListener(v -> book(rateId));
            list.addView(item);
        }
        showState(R.id.bookingRatesContent);
    }

    private void book(String rateId) {
        JsonObject body = new JsonObject();
        body.addProperty("offerId", requireArguments().getString("offer_id"));
        body.addProperty("projectId", requireArguments().getString("project_id"));
        body.addProperty("rateId", rateId);
        showState(R.id.bookingRatesProgress);
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "showcase/bookings", "POST", body.toString());
        request.execute();
        request.setOnPostExecute(response -> {
            if (getView() == null) return;
            // Success is judged by the HTTP status alone; the answer body is not read.
            if (response != null && response.getHeaders().isSuccessful()) {
                booked = true;
                showState(R.id.bookingResult);
            } else {
                showError(response);
            }
        });
    }

    /** The error envelope's message, or the layout's default text. */
    private void showError(@Nullable SimpleRequest.Result response) {
        JSONObject error = json(response).optJSONObject("error");
        // Without an error envelope the TextView keeps whatever text it held.
        if (error != null) ((TextView) root.findViewById(R.id.bookingRatesErrorText)).setText(error.optString("message"));
        showState(R.id.bookingRatesError);
    }

    /** The answer's JSON; empty when there is no answer or it is not JSON. */
    private static JSONObject json(@Nullable SimpleRequest.Result response) {
        // For example, a body "<html>" throws JSONException and yields {}, so
        // optJSONObject("data") is null and the caller shows the error panel.
        try {
            if (response != null) return new JSONObject(response.getResult());
        } catch (JSONException ignored) {
            // Treated as an empty answer.
        }
        return new JSONObject();
    }

    private void showState(int visibleId) {
        // Every call sets all four panels, so exactly one is VISIBLE and the rest are GONE.
        for (int id : new int[]{R.id.bookingRatesProgress, R.id.bookingRatesError, R.id.bookingRatesContent, R.id.bookingResult}) {
            root.findViewById(id).setVisibility(id == visibleId ? View.VISIBLE : View.GONE);
        }
    }

    private void report(String data) {
        // The flag is always false, and the payload is "go_my_places" or "".
        getOnDataUpdateListener().onDataUpdated(data, false);
    }

    /** Before a booking, back closes the screen; after it, back works like "Закрыть". */
    @Override
    public void backPressClicked() {
        if (booked) report("");
        else getActionListener().onCloseClicked();
    }
}
