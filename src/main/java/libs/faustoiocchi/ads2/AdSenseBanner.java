/*
 * Shows an ad page in a JavaScript-enabled WebView placed inside a container view of the activity,
 * loading it once on construction and again on each reload. load checks screen height, a non-empty
 * base URL, a connection and the container before creating the view; otherwise it hides the
 * container and reports the ad as unavailable. reload first tears down the current WebView, so
 * only one ad view sits in the container at a time.
 */
package libs.faustoiocchi.ads2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import libs.faustoiocchi.device.NetworkUtils;
import libs.faustoiocchi.device.ScreenInfo;

public class AdSenseBanner {

	 Activity activity;
	 AdListener2 listener;
	 private View adView;
	 private ViewGroup container;
	 String baseUrl;

	 private void notifyUnavailable(){
		if (listener != null) {
			listener.onAdUnavailable();
		}
	}
	 
	@SuppressLint("SetJavaScriptEnabled")
	private View createWebView(ScreenInfo screenInfo) {
		Logger.log("Iniciando AdSense...");
		
		WebView view = new WebView(activity);

		view.getSettings().setJavaScriptEnabled(true);
		view.setBackgroundColor(Color.TRANSPARENT);
		view.setWebViewClient(webViewClient);

		return view;
	}

	 /**
	  * Field initializers run before the constructor body, so this client exists by the time the
	  * constructor's load() attaches it to a new WebView.
	  */
	 private WebViewClient webViewClient = new AdWebViewClient(this);
	 
	final boolean hideContainer() {
		if (container != null) {
			container.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	final void load() {
		ScreenInfo screenInfo = new ScreenInfo(activity);
		// Cleared first so a skipped load leaves no stale view for destroyAd to act on.
		adView = null;
		// Only show the ad on tall enough screens with a connection
		if (screenInfo.heightDp >= 320
				&& !TextUtils.isEmpty(baseUrl)
				&& NetworkUtils.isConnected(activity)
				&& container != null) {
			adView = createWebView(screenInfo);
			if (adView != null) {
				showContainer();
				container.addView(adView);
				loadAdUrl(screenInfo, adView);
			} else {
				hideContainer();
			}
		} else {
			hideContainer();
			notifyUnavailable();
		}
	}

	/**
	 * Blank page first, then the ad URL with float dp values, e.g. a 360 by 640 dp screen gives
	 * ?w=360.0&d=360.0x640.0.
	 */
	private void loadAdUrl(ScreenInfo screenInfo, View adView) {

		((WebView)adView).loadUrl("about:blank");
		((WebView)adView).loadUrl(baseUrl + "?w=" + screenInfo.widthDp + "&d=" + screenInfo.getDpSize());
		
	}

	public AdSenseBanner(Activity parentActivity, int containerId, String baseUrl) {

	        this.activity = parentActivity;
			this.baseUrl = baseUrl;
			// Null if the id is not in the activity's layout; load then only reports the ad as
			// unavailable.
			container = (ViewGroup) activity.findViewById(containerId);
	    	load();
		
	}

	public void reload() {
		 destroyAd();
		 load();
	}

	public void showContainer() {
		if (container!=null) {
			container.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * hideContainer doubles as the null check before removing the view, and it leaves the
	 * container hidden until the next load shows it.
	 */
	public void destroyAd() {
		if (adView!=null) {
			Logger.log("Destruyendo Ad...");
			adView.setVisibility(View.GONE);
			if (hideContainer()) {
				container.removeViewInLayout(adView);
			}
			destroyWebView();
		}
	}

	private void destroyWebView() {
		if (adView!=null) {
			Logger.log("Deteniendo AdSense...");
			((WebView)adView).destroy();
			adView = null;
		}
	}
	
}
