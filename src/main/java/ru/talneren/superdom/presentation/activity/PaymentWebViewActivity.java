package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import ru.talneren.superdom.R;

/**
 * The web payment page at the "url" extra. However it is left, it returns RESULT_OK with an empty
 * "data" extra: the page gives no payment result, and the caller ignores an empty one.
 */
public class PaymentWebViewActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.webViewTitle)).setText("Оплата");
        setResult(RESULT_OK, new Intent().putExtra("data", ""));
    }

    /** Back leaves the payment at once, not through the pages of the payment provider. */
    @Override
    public void onBackPressed() {
        finish();
    }
}
