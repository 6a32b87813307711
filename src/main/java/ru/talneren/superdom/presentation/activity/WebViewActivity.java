package ru.talneren.superdom.presentation.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ru.talneren.superdom.R;

/**
 * Shows the page at the "url" extra in a WebView. Links open in the same view; back goes back in
 * its history, then closes the screen. The "type" extra "mortgage_calculator" only names the page.
 */
public class WebViewActivity extends AppCompatActivity {

    protected WebView webView;
    private View progress;
    private TextView title;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webView);
        progress = findViewById(R.id.webViewProgress);
        title = findViewById(R.id.webViewTitle);
        findViewById(R.id.webViewBackButton).setOnClickListener(v -> onBackPressed());

        title.setText(initialTitle());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
                String pageTitle = view.getTitle();
                if (!"mortgage_calculator".equals(getIntent().getStringExtra("type"))
                        && pageTitle != null && !pageTitle.isEmpty() && !pageTitle.equals(url)) {
                    title.setText(pageTitle);
                }
                onPageLoaded(url);
            }
        });

        String url = getIntent().getStringExtra("url");
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        } else {
            progress.setVisibility(View.GONE);
        }
    }

    /** The header text before the page names itself. */
    protected String initialTitle() {
        return "mortgage_calculator".equals(getIntent().getStringExtra("type")) ? "Ипотечный калькулятор" : "";
    }

    /** Called when a page of the view has finished loading. */
    protected void onPageLoaded(String url) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
