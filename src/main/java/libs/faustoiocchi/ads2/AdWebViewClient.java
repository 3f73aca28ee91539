/*
 * Watches the banner's WebView and turns page events into banner actions. A finished page under
 * the base URL counts as a loaded ad, any load error hides the container and reports failure, and
 * navigation to any other URL goes to an external viewer while the banner reloads.
 */
package libs.faustoiocchi.ads2;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {
	
	final AdSenseBanner banner;

	AdWebViewClient(AdSenseBanner banner){
		super();
		this.banner = banner;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The blank page that each load starts with is no ad.
		if (banner.listener != null && url.startsWith(banner.baseUrl)) {
			banner.listener.onAdLoaded();
		}
	}

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.log("ERROR adSense URL");
        Logger.log("Code:" + errorCode);
        Logger.log("Description:" + description);
        Logger.log("Description:" + failingUrl);
        banner.hideContainer();
        if (banner.listener != null) {
			banner.listener.onAdFailed();
		}
    }


	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Links leaving the ad page open externally and the banner is reloaded
		if (!url.startsWith(banner.baseUrl)) {
			Logger.log("AdSense desde: " + url);
			banner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			// Reload destroys this WebView, and returning true stops it from loading the link
			// itself.
			banner.reload();
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}
