/*
 * AdBuddiz callback object for ListAdActivity that ignores every event except a failed show. It
 * answers that by calling recordAction on the activity's shared AdMob interstitial manager.
 */
package org.galrano.leyes.free;

import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;

import libs.faustoiocchi.ads2.Logger;

class ListAdFallbackDelegate implements AdBuddizDelegate
{
	final ListAdActivity activity;
	
	ListAdFallbackDelegate(ListAdActivity listAdActivity)
	{
		activity = listAdActivity;
	}
	
	
	@Override
	public void didCacheAd() {
		
	}

	@Override
	public void didShowAd() {

	}

	@Override
	public void didFailToShowAd(AdBuddizError error) 
	{
		Logger.log("Soltando intersticial de AdMob, porque el AdBuddiz falló...");
		// Relies on setupAds having assigned interstitial first.
		activity.interstitial.recordAction();
	}

	@Override
	public void didClick() {

	}

	@Override
	public void didHideAd() {
		
	}
}
