/*
 * Callbacks the banner code fires when an ad loads, fails, or cannot be shown.
 */
package libs.faustoiocchi.ads2;

public interface AdListener2 {

	void onAdLoaded();

	void onAdFailed();

	void onAdUnavailable();

}
