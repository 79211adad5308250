package com.htech.claro_app_android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.recarga.saldo1.claro.app.R;

import app.web.WebViewLoader;
import app.web.view.WebHostActivity;

/**
 * The web screen: the start page, or the bundles page of the country that the reminder names.
 */
public final class MainActivity extends WebHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view must exist before the loaders run, because both read host.webView.
        webView = new WebView(this);
        // Hidden until the first full load; ProgressWebChromeClient shows it.
        webView.setVisibility(View.INVISIBLE);
        setContentView(webView);
        Intent intent = getIntent();
        String country = intent.getStringExtra("redirectCountry");
        // Without isClicked or without a country, the start page loads. Otherwise the country is
        // formatted into country_url.
        url = intent.getBooleanExtra("isClicked", false) && country != null
                ? getString(R.string.country_url, country) : getString(R.string.start_url);
        // Mode 0 runs before mode 1, so the settings and clients apply to the first load.
        new WebViewLoader(0, this).run();
        new WebViewLoader(1, this).run();
    }
}
