/*
 * Sets up the toolbar, then loads the URL from the gallery_web_url string resource into the
 * WebView once, in onCreate.
 */
package com.lanvanor.TextPhotoEditor;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The home tile "Gallery": a WebView showing the page named by the string gallery_web_url.
 */
public class GalleryWebViewActivity extends AppCompatActivity {

    Toolbar toolbar;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_web_view);

        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Gallery");

        webView = findViewById(R.id.gallery_web_view);
        // Links open inside this WebView rather than in a browser app.
        webView.setWebViewClient(new WebViewClient());
        // No WebSettings are changed, so the page runs with the WebView defaults, where JavaScript
        // is off.
        webView.loadUrl(getString(R.string.gallery_web_url));
    }
}
