package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import ru.talneren.superdom.R;

/**
 * The web payment page at the "url" extra. The page answers through the JavaScript interface
 * "Android": its postMessage(json) hands the PostMessage JSON, which is returned as the "data" extra
 * with RESULT_OK. Left before an answer, it returns RESULT_OK with an empty "data", which the caller
 * ignores.
 */
public class PaymentWebViewActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.webViewTitle)).setText("Оплата");
        // Preset so that leaving before the page answers still returns RESULT_OK, with an empty
        // "data".
        setResult(RESULT_OK, new Intent().putExtra("data", ""));
    }

    @Override
    protected void setUpWebView(WebView webView) {
        // The page sees only the methods marked @JavascriptInterface, under the name "Android".
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postMessage(String json) {
                // The page calls in on a WebView background thread, so the result and finish run
                // on the UI thread.
                runOnUiThread(() -> {
                    setResult(RESULT_OK, new Intent().putExtra("data", json));
                    finish();
                });
            }
        }, "Android");
    }

    /** Back leaves the payment at once, not through the pages of the payment provider. */
    @Override
    public void onBackPressed() {
        finish();
    }
}
