/*
 * Load callbacks for SplashActivity: finishing opens MainActivity with finish set to true,
 * progress updates are ignored, and setMax only logs the size.
 */
package org.galrano.leyes.free;

import libs.faustoiocchi.ads2.Logger;

import org.galrano.leyes.free.database.LoadListener;

class SplashAdListener implements LoadListener {

	final SplashActivity activity;
	
	SplashAdListener(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void finish()
	{
		activity.openActivity(MainActivity.class, true);
	}
	
	@Override
	public void updateProgress(int progress)
	{
		
	}
	
	@Override
	public void setMax(int max) {
		Logger.log("Tamaño: " + max);		
	}
}
