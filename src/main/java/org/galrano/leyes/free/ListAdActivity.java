/*
 * List-based counterpart of AdActivity with the same ad, action bar and menu handling, plus
 * sharing of article sections and passing data between screens. Subclasses call setupActivity from
 * onCreate. It reads the factor extra, inflates the layout, sets up the banner, AdMob interstitial
 * and AdBuddiz delegate, configures the action bar and always picks an interstitial, with no
 * splash exception. openActivityWithItem writes the extras that setupActivity reads back.
 */
package org.galrano.leyes.free;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

import java.io.Serializable;

import libs.faustoiocchi.ads.InterstitialManager;
import libs.faustoiocchi.ads.fallback.AdFallbackController;
import libs.faustoiocchi.ads2.Logger;
import libs.faustoiocchi.utils.RandomHelper;
import libs.faustoiocchi.utils.StoreLauncher;

import org.galrano.leyes.free.model.ArticleSection;
import org.galrano.leyes.free.preferences.PreferenceHelper;
import org.galrano.leyesvenezolanas.R;

/** Extiende de la clase Sherlock, pero a su vez incorpora funcionalidad para compartir
 *  artículos.
 * */
public class ListAdActivity extends SherlockListActivity 
{ 
	
	/**
	 * Evaluated once when the class loads, calling App.getAppPackage to complete the store link.
	 */
	private static final String playStoreMessage = "Si eres usuario Android, y quieres leer este y otros artículos de la ley, descarga desde Google Play http://play.google.com/store/apps/details?id=" + App.getAppPackage();
	/**
	 * Footer appended after the shared sections: a dashed separator, the store message, then the
	 * more-apps line.
	 */
	private static final String shareMessage = "----------------------------------------\n" + playStoreMessage +
		"\n\nPuedes ver más aplicaciones realizadas por el mismo autor aquí http://more-apps.example/";
	protected ActionBar actionBar;
	private boolean showMenu;
	private AdFallbackController banner = null;
	/**
	 * Package-private so ListAdFallbackDelegate can fall back to it when AdBuddiz fails.
	 */
	InterstitialManager interstitial;
	/**
	 * Multiplier passed between screens through the PARAM_ITEM_FACTOR extra; it is 1 when the
	 * extra is absent.
	 */
	private int factor;
	
	/**
	 * Always throws; subclasses use setupActivity, which runs the platform onCreate itself.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{ 
	    throw new RuntimeException("Stub! " + "Pedro, no debes usar este método");
	} 
	
	protected void setupActivity(Bundle savedInstanceState, int layoutId, boolean hasActionBar, boolean showMenu)
	{
		this.showMenu = showMenu;
		// Read before anything else so getFactor works from the start; for example, an intent
		// built by openActivityWithItem with factor 3 yields 3 here.
		this.factor = getIntent().getIntExtra("PARAM_ITEM_FACTOR", 1);
		requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
		
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		
		actionBar = getSupportActionBar();
		setupAds();
		configureActionBar(hasActionBar);
		showInterstitial();
	}
	
	@Override
	protected void onDestroy() 
	{
		if (banner!=null)
		{
			banner.release();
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
		
		super.onPause();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		if (banner!=null)
			banner.resume();
	}
	
	protected int getFactor()
	{
		return factor;
	}
	
	protected int getFactorTimesTen()
	{
		return factor*10;
	}
	
	private void configureActionBar(boolean hasActionBar)
    {
    	if (actionBar!=null)
        {
	    	actionBar.setHomeButtonEnabled(hasActionBar);
			actionBar.setDisplayHomeAsUpEnabled(hasActionBar);
			actionBar.setDisplayShowTitleEnabled(true);
			
			// Hides the spinner requested in setupActivity; it is skipped along with the rest when
			// there is no action bar.
			setSupportProgressBarIndeterminateVisibility(false);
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
		// Set after interstitial is assigned because the delegate's failure callback uses it.
		AdBuddiz.setDelegate(new ListAdFallbackDelegate(this));
	}
	
	protected void setTextViewText(int textViewId, String text)
	{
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
			// Inclusive bounds: 20 and 80 pick AdMob, while 19 and 81 pick AdBuddiz.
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
	
	/**
	 * Both sections are written in order, then the footer, and the text goes to
	 * StoreLauncher.shareText together with App.getAppName(); neither item may be null.
	 */
	protected void shareItems(ArticleSection item1, ArticleSection item2)
    {
    	StringBuilder sb = new StringBuilder();
		appendItem(item1, sb);
		appendItem(item2, sb);
    	
    	StoreLauncher.shareText(
    			this, 
    			null, 
    			App.getAppName(), 
    			sb.toString() + shareMessage);
    }
	
	/**
	 * The title always goes in; the subtitle and content go in only when non-empty, each on its
	 * own line, then a blank line follows. For example, title "A", an empty subtitle and content
	 * "x" give "A\nx\n\n". All three fields must be non-null.
	 */
	private void appendItem(ArticleSection article, StringBuilder sb)
	{
		sb.append(article.title).append("\n");
		
		if (article.subtitle.length() > 0)
			sb.append(article.subtitle).append("\n");
		
		if (article.content.length() > 0)
			sb.append(article.content).append("\n");
		
		sb.append("\n");
	}
	
	private void openActivity(Class<?> clazz)
	{
		openActivity(clazz, false);
	}
	
	protected void openActivity(Class<?> clazz, boolean finish)
    {
        startActivity(new Intent(ListAdActivity.this, clazz));

        if (finish)
        	finish();
    }
	
	/**
	 * Writes PARAM_ITEM_OBJECT and PARAM_ITEM_FACTOR; the second matches the key setupActivity
	 * reads, so a target ListAdActivity picks up the passed factor.
	 */
	protected void openActivityWithItem(Class<?> clazz, int factor, Serializable serializable)
    {
    	Intent intent = new Intent(getApplicationContext(), clazz);
        intent.putExtra("PARAM_ITEM_OBJECT", serializable);
        intent.putExtra("PARAM_ITEM_FACTOR", factor);
        startActivity(intent);
    }
}
