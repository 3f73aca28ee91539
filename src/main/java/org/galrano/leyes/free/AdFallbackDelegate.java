/*
 * AdBuddiz callback object that ignores every event except a failed show. It answers that by
 * calling recordAction on the owning AdActivity's shared AdMob interstitial manager.
 */
package org.galrano.leyes.free;

import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;

import libs.faustoiocchi.ads2.Logger;

class AdFallbackDelegate implements AdBuddizDelegate
{
	final AdActivity activity;
	
	AdFallbackDelegate(AdActivity adActivity)
	{
		activity = adActivity;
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
		// Requires setupActivity to have created interstitial first.
		activity.interstitial.recordAction();
	}

	@Override
	public void didClick() {

	}

	@Override
	public void didHideAd() {
		
	}
}
