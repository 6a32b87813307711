package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;

/**
 * The native payment form: it shows the payment context (extra "PAYMENT_CONTEXT_FORM") and, on
 * "Оплатить", sends it to payments/form. The answer is a PostMessage (the stand-in always answers
 * unpaid); its title and description are shown, and its JSON text is returned as the "data" extra
 * with RESULT_OK. Leaving before paying returns RESULT_CANCELED without data.
 */
public class PaymentFormActivity extends AppCompatActivity {

    public static final String EXTRA_CONTEXT = "PAYMENT_CONTEXT_FORM";
    public static final String EXTRA_LAUNCH_SOURCE = "PAYMENT_LAUNCH_SOURCE";

    private View progress;
    private Button payButton;
    private View resultLayout;
    private TextView resultTitle;
    private TextView resultDescription;
    private TextView errorText;
    private String answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_form);
        progress = findViewById(R.id.paymentProgress);
        payButton = findViewById(R.id.paymentPayButton);
        resultLayout = findViewById(R.id.paymentResult);
        resultTitle = findViewById(R.id.paymentResultTitle);
        resultDescription = findViewById(R.id.paymentResultDescription);
        errorText = findViewById(R.id.paymentError);

        findViewById(R.id.paymentBackButton).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.paymentDoneButton).setOnClickListener(v -> finish());
        payButton.setOnClickListener(v -> pay());

        ((TextView) findViewById(R.id.paymentContext)).setText(paymentContext());
        setResult(RESULT_CANCELED);
        if (savedInstanceState != null && savedInstanceState.getString("answer") != null) {
            showAnswer(savedInstanceState.getString("answer"));
        }
    }

    private String paymentContext() {
        String context = getIntent().getStringExtra(EXTRA_CONTEXT);
        return context != null ? context : "";
    }

    private void pay() {
        JSONObject body = new JSONObject();
        try {
            body.put("context", paymentContext());
        } catch (JSONException e) {
            return;
        }
        payButton.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "payments/form", "POST", body.toString());
        request.execute();
        request.setOnPostExecute(response -> {
            if (isFinishing()) return;
            progress.setVisibility(View.GONE);
            payButton.setEnabled(true);
            if (response != null && response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                try {
                    JSONObject data = new JSONObject(response.getResult()).getJSONObject("data");
                    showAnswer(data.toString());
                    return;
                } catch (JSONException e) {
                    showError("Не удалось выполнить операцию");
                    return;
                }
            }
            showError(errorMessage(response));
        });
    }

    /** Shows the PostMessage and makes its JSON text the result of this screen. */
    private void showAnswer(String postMessageJson) {
        answer = postMessageJson;
        setResult(RESULT_OK, new Intent().putExtra("data", postMessageJson));
        JSONObject postMessage;
        try {
            postMessage = new JSONObject(postMessageJson);
        } catch (JSONException e) {
            postMessage = new JSONObject();
        }
        String emoji = text(postMessage, "emoji");
        String title = text(postMessage, "title");
        resultTitle.setText(emoji.isEmpty() ? title : emoji + " " + title);
        resultDescription.setText(text(postMessage, "description"));
        resultLayout.setVisibility(View.VISIBLE);
        payButton.setVisibility(View.GONE);
    }

    private static String text(JSONObject object, String key) {
        return object.isNull(key) ? "" : object.optString(key);
    }

    private void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("answer", answer);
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
