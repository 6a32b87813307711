package ru.talneren.superdom.presentation.fragment.publiczone.secondary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.presentation.fragment.smarthome.base.BaseSmartHomeFragment;

/**
 * The booking rates of an offer (arguments "offer_id" and "project_id"). Tapping a rate books the
 * offer at that rate; the result view then offers "Мои помещения" (reported as "go_my_places") and
 * "Закрыть" (reported as "", close and reload). Back before booking closes the screen through the
 * action listener.
 */
public class BookingRatesFragment extends BaseSmartHomeFragment {

    public static final String RESULT_CLOSE = "";
    public static final String RESULT_MY_PLACES = "go_my_places";

    private View progress;
    private View error;
    private TextView errorText;
    private View content;
    private LinearLayout ratesList;
    private View result;
    private TextView resultTitle;
    private TextView resultDescription;
    private boolean booked = false;
    private boolean busy = false;

    public BookingRatesFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_booking_rates, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setClickable(true);
        progress = view.findViewById(R.id.bookingRatesProgress);
        error = view.findViewById(R.id.bookingRatesError);
        errorText = view.findViewById(R.id.bookingRatesErrorText);
        content = view.findViewById(R.id.bookingRatesContent);
        ratesList = view.findViewById(R.id.bookingRatesList);
        result = view.findViewById(R.id.bookingResult);
        resultTitle = view.findViewById(R.id.bookingResultTitle);
        resultDescription = view.findViewById(R.id.bookingResultDescription);

        view.findViewById(R.id.bookingBackButton).setOnClickListener(v -> backPressClicked());
        view.findViewById(R.id.bookingRatesRetry).setOnClickListener(v -> loadRates());
        view.findViewById(R.id.bookingMyPlacesButton).setOnClickListener(v -> report(RESULT_MY_PLACES));
        view.findViewById(R.id.bookingCloseButton).setOnClickListener(v -> report(RESULT_CLOSE));

        if (booked) showResult(null, null);
        else loadRates();
    }

    private String offerId() {
        return getArguments() != null ? getArguments().getString("offer_id", "") : "";
    }

    private String projectId() {
        return getArguments() != null ? getArguments().getString("project_id", "") : "";
    }

    private void loadRates() {
        showState(progress);
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "showcase/offers/" + offerId() + "/booking-rates");
        request.execute();
        request.setOnPostExecute(response -> {
            if (getView() == null) return;
            if (!isSuccess(response)) {
                showError(errorMessage(response));
                return;
            }
            try {
                JSONArray items = new JSONObject(response.getResult()).getJSONObject("data").getJSONArray("items");
                showRates(items);
            } catch (JSONException e) {
                showError("Не удалось загрузить условия бронирования");
            }
        });
    }

    private void showRates(JSONArray items) throws JSONException {
        ratesList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        if (items.length() == 0) {
            TextView empty = new TextView(requireContext());
            empty.setText("Нет доступных условий бронирования");
            ratesList.addView(empty);
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject rate = items.getJSONObject(i);
            View item = inflater.inflate(R.layout.booking_rate_item, ratesList, false);
            ((TextView) item.findViewById(R.id.rateTitle)).setText(rate.optString("title"));
            setTextOrHide(item.findViewById(R.id.rateDescription), rate.optString("description"));
            setTextOrHide(item.findViewById(R.id.ratePrice), rate.optString("price"));
            Object rateId = rate.opt("id");
            item.setOnClickListener(v -> book(rateId));
            ratesList.addView(item);
        }
        showState(content);
    }

    private void book(Object rateId) {
        if (busy) return;
        JSONObject body = new JSONObject();
        try {
            body.put("offerId", idValue(offerId()));
            body.put("projectId", idValue(projectId()));
            body.put("rateId", rateId == null ? JSONObject.NULL : rateId);
        } catch (JSONException e) {
            return;
        }
        busy = true;
        showState(progress);
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "showcase/bookings", "POST", body.toString());
        request.execute();
        request.setOnPostExecute(response -> {
            busy = false;
            if (getView() == null) return;
            if (isSuccess(response)) {
                booked = true;
                showResult(null, null);
            } else {
                showError(errorMessage(response));
            }
        });
    }

    private void showResult(String title, String description) {
        resultTitle.setText(title != null ? title : "Помещение забронировано");
        resultDescription.setText(description != null ? description
                : "Бронь появится в разделе «Мои помещения».");
        showState(result);
    }

    private void showError(String message) {
        errorText.setText(message);
        showState(error);
    }

    private void showState(View visible) {
        progress.setVisibility(visible == progress ? View.VISIBLE : View.GONE);
        error.setVisibility(visible == error ? View.VISIBLE : View.GONE);
        content.setVisibility(visible == content ? View.VISIBLE : View.GONE);
        result.setVisibility(visible == result ? View.VISIBLE : View.GONE);
    }

    private void report(String data) {
        if (getOnDataUpdateListener() != null) getOnDataUpdateListener().onDataUpdated(data, false);
    }

    /**
     * Before a booking, back closes the screen; after it, back works like "Закрыть" so that the
     * offer is reloaded.
     */
    @Override
    public void backPressClicked() {
        if (booked) {
            report(RESULT_CLOSE);
        } else if (getActionListener() != null) {
            getActionListener().onCloseClicked();
        }
    }

    @Override
    public void updateData(Object data) {
        if (!booked && getView() != null) loadRates();
    }

    private static Object idValue(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return id;
        }
    }

    private static void setTextOrHide(View view, String text) {
        TextView textView = (TextView) view;
        if (text == null || text.isEmpty() || "null".equals(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    private static boolean isSuccess(SimpleRequest.Result response) {
        return response != null && response.getHeaders().code() >= 200 && response.getHeaders().code() < 300;
    }

    private static String errorMessage(SimpleRequest.Result response) {
        if (response == null) return "Проверьте подключение к интернету";
        try {
            String message = new JSONObject(response.getResult()).getJSONObject("error").optString("message");
            if (!message.isEmpty()) return message;
        } catch (JSONException | NullPointerException ignored) {
            // No error envelope: the default message is shown.
        }
        return "Не удалось выполнить операцию";
    }
}
