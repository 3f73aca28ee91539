/*
 * Base activity that adds ads, action bar setup and navigation to screens built on it. Subclasses
 * call setupActivity from their onCreate. It inflates the layout and creates the banner, the AdMob
 * interstitial manager and the AdBuddiz delegate. Outside the splash layout it also configures the
 * action bar and picks an interstitial. The banner then follows onPause, onResume and onDestroy,
 * and the package-private interstitial is shared with AdFallbackDelegate.
 */
package org.galrano.leyes.free;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

import libs.faustoiocchi.ads.InterstitialManager;
import libs.faustoiocchi.ads.fallback.AdFallbackController;
import libs.faustoiocchi.ads2.Logger;
import libs.faustoiocchi.utils.RandomHelper;

import org.galrano.leyes.free.preferences.PreferenceHelper;
import org.galrano.leyesvenezolanas.R;

/** Extiende de la clase Sherlock, agregando algunas operaciones comunes: 
 *  --> Control de Anuncios (Banner e Intersticial)
 *  --> Configuración del Action Bar
 *  --> Apertura de Actividades
 * */
public class AdActivity extends SherlockActivity 
{
	/**
	 * Set by setupActivity and read by onCreateOptionsMenu; when false the menu stays empty.
	 */
	private boolean showMenu;
	private ActionBar actionBar;
	/**
	 * Null until setupActivity runs and again after onDestroy; every use checks for null first.
	 */
	private AdFallbackController banner = null;
	InterstitialManager interstitial;
	
	/**
	 * Always throws, so a subclass must not call super.onCreate and has to go through
	 * setupActivity, which calls the platform onCreate itself.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{ 
	    throw new RuntimeException("Stub! " + "Pedro, no debes usar este método");
	}
	
	/** Carga la vista de la actividad, tomando en cuenta si tiene o no el botón home, y
	 *  si el menú es visible o no.
	 *  
	 *  layoutId: el layout a inflar.
	 *  hasActionBar: indica si el botón home debe estar presente o no (inclye el ícono
	 *  de la aplicación)
	 *  showMenu: indica si el menú es visible
	 *  */
	protected void setupActivity(Bundle savedInstanceState, int layoutId, boolean hasActionBar, boolean showMenu)
	{
		this.showMenu = showMenu;
		
		// Window features must be requested before setContentView, so this comes before it.
		requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
		
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
    	setContentView(layoutId);
    	
    	actionBar = getSupportActionBar();
    	setupAds();
    	
    	// The splash screen gets neither action bar setup nor an interstitial, though setupAds
    	// above has already run for it.
    	if (layoutId!=R.layout.activity_splash)
    	{
	    	configureActionBar(hasActionBar);
	    	showInterstitial();
    	}
    	
    	// Hides the progress spinner requested above, and only when an action bar exists.
    	if (actionBar!=null)
    		setSupportProgressBarIndeterminateVisibility(false);
	}
	
	@Override
	protected void onDestroy() 
	{
		if (banner!=null)
		{
			banner.release();
			// Dropping the reference makes the null checks in onPause and onResume skip a released
			// banner.
			banner = null;
		}
		
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        if (showMenu)
        {
	    	MenuInflater inflater = getSupportMenuInflater();
	        inflater.inflate(R.menu.common, menu);
        }
        
        // Returns true even when showMenu is false, so the menu stays valid but empty.
        return true;
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
    	switch (item.getItemId()) 
    	{
    	case android.R.id.home:
    		finish();
    		break;
    		
    	case R.id.action_info:
    		openActivity(InfoActivity.class);
    		break;	

    	case 0:
    		finish();
    		break;
    		
    		default:
        		return super.onOptionsItemSelected(item);
    	
    	}

    	return true;
    }
    
    @Override
	protected void onPause() 
    {
		if (banner!=null) 
			banner.pause();
		
		overridePendingTransition(R.anim.hold, R.anim.pull_out_to_right);
		super.onPause();
	}
    
    @Override
	protected void onResume() 
    {    	
    	super.onResume();
		if (banner!=null)
			banner.resume();
	}
    
    private void configureActionBar(boolean hasActionBar)
    {
    	if (actionBar!=null)
        {
	    	actionBar.setHomeButtonEnabled(hasActionBar);
			actionBar.setDisplayHomeAsUpEnabled(hasActionBar);
			actionBar.setDisplayShowTitleEnabled(true);
        }
    }
    
	private void setupAds()
	{
		banner = new AdFallbackController(
				this, 
				"YOUR_ADMOB_AD_UNIT_ID", 
				"http://ads-server.example/_android/get.adsense.320x50.php", 
				R.id.layoutAdMob);
		
		interstitial = new InterstitialManager(
				this, 
				"YOUR_ADMOB_AD_UNIT_ID");
		
		AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		AdBuddiz.cacheAds(this);
		// The delegate is set after interstitial is assigned, since its failure callback calls
		// interstitial.recordAction.
		AdBuddiz.setDelegate(new AdFallbackDelegate(this));
	}
	
	protected void setTextViewText(int textViewId, String text)
	{
		// A missing id leaves the text unchanged; a view that is not a TextView fails the cast
		// with ClassCastException.
		TextView tvMessage = (TextView) findViewById(textViewId);
		
		if (tvMessage != null)
			tvMessage.setText(text);
	}
	
	private void showInterstitial()
	{
		if (PreferenceHelper.shouldShowInterstitialAd(this))
		{
			// Reparte los intersticiales entre AdMob y AdBuddiz
			int number = RandomHelper.nextInt(100);
			// Bounds are inclusive: 20 and 80 both go to AdMob, while 19 or 81 go to AdBuddiz.
			if (number >= 20 && number <= 80)
			{
				Logger.log("Soltando intersticial de AdMob...");
				interstitial.recordAction();
			}
			else
			{
				Logger.log("Soltando intersticial de AdBuddiz...");
				AdBuddiz.showAd(this);
			}
		}
	}
	
	protected void openActivity(Class<?> clazz)
	{
		openActivity(clazz, false);
	}
	
	protected void openActivity(Class<?> clazz, boolean finish)
    {
        startActivity(new Intent(AdActivity.this, clazz));

        if (finish)
        	finish();
    }
}
