package ru.talneren.superdom.presentation.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ru.talneren.superdom.R;

/**
 * Shows the page at the "url" extra. Its header says "Ипотечный калькулятор" for the "type"
 * "mortgage_calculator", else the page's title. Back goes back in the page history, then closes.
 */
public class WebViewActivity extends AppCompatActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        TextView title = findViewById(R.id.webViewTitle);
        // For any other type the header stays empty until a page has loaded.
        if ("mortgage_calculator".equals(getIntent().getStringExtra("type"))) title.setText("Ипотечный калькулятор");
        findViewById(R.id.webViewBackButton).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hidden on the first finished page and not shown again for later navigation.
                findViewById(R.id.webViewProgress).setVisibility(View.GONE);
                // Only an empty header takes the page title. The fixed calculator header stays,
                // and later pages keep the first title.
                if (title.length() == 0) title.setText(view.getTitle());
            }
        });
        // Runs after the client is set and before loading. A subclass setting its own
        // WebViewClient replaces the one above, along with its progress and title handling.
        setUpWebView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** Subclasses add to the page's WebView here, before the page loads. */
    protected void setUpWebView(WebView webView) {
    }

    @Override
    public void onBackPressed() {
        // The header back button also goes through here, so it steps back in the page history
        // first.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }
}
