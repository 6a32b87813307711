/*
 * The pay button posts the context once. A successful answer replaces the button with the result
 * block; a failed one shows an error and leaves the button for another try. showProgress keeps the
 * button disabled while the request runs. The result is set before the result views are filled, so
 * after a success both back and done return the data.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.http.model.response.item.PostMessage;

/**
 * The native payment form: it shows the payment context (extra "PAYMENT_CONTEXT_FORM") and, on
 * "Оплатить", sends it to payments/form. The answer is a PostMessage; it is shown, and its JSON is
 * returned as the "data" extra with RESULT_OK. Leaving before paying returns RESULT_CANCELED.
 */
public class PaymentFormActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_form);
        ((TextView) findViewById(R.id.paymentContext)).setText(getIntent().getStringExtra("PAYMENT_CONTEXT_FORM"));
        findViewById(R.id.paymentBackButton).setOnClickListener(v -> finish());
        // Done only closes the screen; the result is already set by pay on success and otherwise
        // stays cancelled.
        findViewById(R.id.paymentDoneButton).setOnClickListener(v -> finish());
        findViewById(R.id.paymentPayButton).setOnClickListener(v -> pay());
    }

    private void pay() {
        JsonObject body = new JsonObject();
        body.addProperty("context", getIntent().getStringExtra("PAYMENT_CONTEXT_FORM"));
        showProgress(true);
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "payments/form", "POST", body.toString());
        request.execute();
        request.setOnPostExecute(response -> {
            showProgress(false);
            // A missing response or unsuccessful headers count as a failure, and the body is not
            // read.
            if (response == null || !response.getHeaders().isSuccessful()) {
                ((TextView) findViewById(R.id.paymentError)).setText("Не удалось выполнить оплату");
                findViewById(R.id.paymentError).setVisibility(View.VISIBLE);
                return;
            }
            // The "data" object of the answer is both parsed into a PostMessage and passed back as
            // JSON text.
            JsonObject data = JsonParser.parseString(response.getResult()).getAsJsonObject().getAsJsonObject("data");
            PostMessage message = new Gson().fromJson(data, PostMessage.class);
            setResult(RESULT_OK, new Intent().putExtra("data", data.toString()));
            ((TextView) findViewById(R.id.paymentResultTitle)).setText(message.getEmoji() == null ? message.getTitle() : message.getEmoji() + " " + message.getTitle());
            ((TextView) findViewById(R.id.paymentResultDescription)).setText(message.getDescription());
            // The title above is the emoji, a space and the title when the message has an emoji,
            // otherwise the title alone. Hiding the pay button leaves no way to send the form a
            // second time.
            findViewById(R.id.paymentResult).setVisibility(View.VISIBLE);
            findViewById(R.id.paymentPayButton).setVisibility(View.GONE);
        });
    }

    private void showProgress(boolean shown) {
        findViewById(R.id.paymentProgress).setVisibility(shown ? View.VISIBLE : View.GONE);
        // The button is disabled while the progress is shown and enabled again when it is hidden.
        findViewById(R.id.paymentPayButton).setEnabled(!shown);
        if (shown) findViewById(R.id.paymentError).setVisibility(View.GONE);
    }
}
