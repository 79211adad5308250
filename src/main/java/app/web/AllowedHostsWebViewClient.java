/*
 * Lets the WebView load a URL itself only when its host is on an allow-list or is a subdomain of
 * one; every other URL goes to the system as a VIEW intent.
 */
package app.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Arrays;
import java.util.List;

public final class AllowedHostsWebViewClient extends WebViewClient {
    public final List<String> allowedHosts = Arrays.asList("bundles.carrier-cr.example", "bundles.carrier-gt.example", "bundles.carrier-hn.example", "bundles.carrier-ni.example", "bundles.carrier-sv.example", "bundles.carrier-pa.example", "carrierbundles.example", "carrierpay.example", "regions.carrierbundles.example", "cardgateway.example", "auth.paynet-pa.example", "portal.paynet-pa.example", "gateway.cryptoroute.example");

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri parse = Uri.parse(url);
        String host = parse.getHost();
        // Matching is exact or by subdomain on a dot boundary: pay.carrierpay.example matches
        // carrierpay.example, while xcarrierpay.example does not.
        for (String str : this.allowedHosts) {
            // links without a host (tel:, mailto:) are handed to other apps
            if (host != null && (host.equals(str) || host.endsWith("." + str))) {
                // Returning false lets the WebView load the page itself.
                return false;
            }
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        Context context = view.getContext();
        context.startActivity(intent);
        // Returning true stops the WebView from loading the URL.
        return true;
    }
}
