package com.dalrino;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;

/** Robolectric's WebView shadow, which also keeps what postUrl sent: its URL as the last loaded one, and its form. */
@Implements(WebView.class)
public class PostingWebView extends ShadowWebView {

    private byte[] form;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        loadUrl(url);
        form = postData;
    }

    /** The form the WebView posted last. */
    public static String form(WebView web) {
        return new String(((PostingWebView) Shadow.extract(web)).form, UTF_8);
    }

    /** The page the backend answers to that form, posted as a WebView posts it. */
    public static String answer(WebView web) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(Shadow.<PostingWebView>extract(web).getLastLoadedUrl()).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(form(web).getBytes(UTF_8));
        return new String(post.getInputStream().readAllBytes(), UTF_8);
    }
}
