/*
 * Manages a banner AdView and an interstitial ad for one Activity. loadBanner attaches a listener
 * that shows the banner on success. On failure it hides the banner and collapses a companion view
 * to zero height, and showBanner later gives that view a 2 dp strip above the adsbar view. The
 * prepare methods create the interstitial: one shows it as soon as it loads, the other launches
 * the Intent stored by showInterstitialThenLaunch when the ad closes. The lifecycle and listener
 * helpers act only when the related ad exists, and most of them also only while the device is
 * online.
 */
package utils;

import adapter.CategoryAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import maruti.marathistatus.R;

public class AdManager
{
Activity activity;	
AdView bannerAd;
InterstitialAd interstitialAd;
View view;
AdRequest adRequest;
/**
 * Pending screen to open after the interstitial closes; the close listener from
 * prepareInterstitialClose launches it only when it is non-null.
 */
Intent intent=null;
/**
 * Two dp in pixels, truncated by the int cast; at a display density of 1.5 this is 3 px.
 */
int height;
public AdManager(Activity activity, AdView ad, View view) {
	super();
	this.activity = activity;
	this.bannerAd = ad;
	this.view = view;
	height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, this.activity.getResources().getDisplayMetrics());
}

public void clearListeners() {
	if(bannerAd!=null)
		bannerAd.setAdListener(null);
	if(interstitialAd!=null)
		interstitialAd.setAdListener(null);
}
/**
 * With this constructor bannerAd and view stay null, so loadBanner and showBanner need the
 * three-argument one, while the null checks in the lifecycle helpers simply skip the banner.
 */
public AdManager(Activity activity) {
	super();
	this.activity = activity;
	height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, activity.getResources().getDisplayMetrics());
	
}
public void showBanner()
{
	bannerAd.setVisibility(View.VISIBLE);
	 // These RelativeLayout rules take effect only when the companion view sits in a
	 // RelativeLayout that also holds the adsbar view.
	 RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
     lp.addRule(RelativeLayout.ABOVE, R.id.adsbar);
     view.setLayoutParams(lp);
}
public void prepareInterstitialClose()
{
	 adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("263928F5DE3BE8B06B0EE4791B1F3484")
			    .build();
	 // Each prepare call builds a new interstitial and replaces the previous one, so only the
	 // latest listener stays reachable through this field.
	 interstitialAd = new InterstitialAd(activity);
	interstitialAd.setAdUnitId(activity.getString(R.string.adsId_interstitial));
	interstitialAd.loadAd(adRequest);
	interstitialAd.loadAd(new AdRequest.Builder().build());
	
	
	
	 // Closing the ad opens the pending Intent and finishes the activity; with no Intent stored,
	 // the activity stays open.
	 interstitialAd.setAdListener(new AdListener()
	 {
     @Override
     public void onAdClosed()
     {
         super.onAdClosed();
         if(intent!=null)
         {
         startPendingIntent();
         activity.finish();
         }
     }
 });
}
public void prepareInterstitialShow()
{
	 adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("263928F5DE3BE8B06B0EE4791B1F3484")
			    .build();
	 interstitialAd = new InterstitialAd(activity);
	 interstitialAd.setAdUnitId(activity.getString(R.string.adsId_interstitial));
	 interstitialAd.loadAd(adRequest);
	 interstitialAd.loadAd(new AdRequest.Builder().build());
	
	 // The ad is shown as soon as it loads, through showInterstitial.
	 interstitialAd.setAdListener(new AdListener()
	 {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				showInterstitial();
				
			}
	 });
}
public void loadBanner()
{
	 adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("263928F5DE3BE8B06B0EE4791B1F3484")
					    .build();
		// The listener is attached after this request starts, and each successful load issues a
		// further request with the test-device request built above.
		bannerAd.loadAd(new AdRequest.Builder().build());
		
		 bannerAd.setAdListener(new AdListener() {
			 @Override
			 public void onAdFailedToLoad(int errorCode) {
			 	super.onAdFailedToLoad(errorCode);
			 	 // On failure the companion view gets zero height, pinned to the parent's bottom,
			 	 // so the hidden banner leaves no gap.
			 	 RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
			     lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			     view.setLayoutParams(lp);
			    bannerAd.setVisibility(View.GONE);
			 }
			 
			 @Override
			 public void onAdLoaded() {
			 	 super.onAdLoaded();
			 	bannerAd.loadAd(adRequest);
			 	 bannerAd.setVisibility(View.VISIBLE);
			 	 view.getId();
			 }
		 });
}
/**
 * interstitialAd is created only by the prepare methods, so one of them must run before this.
 */
public void requestInterstitial()
{
	 AdRequest adRequest = new AdRequest.Builder().addTestDevice("263928F5DE3BE8B06B0EE4791B1F3484")
			    .build();
	 interstitialAd.loadAd(adRequest);
}
public void showInterstitialThenLaunch(Intent i)
{
	this.intent = i;
	// If the ad is loaded it is shown, and the Intent is launched by the close listener of
	// prepareInterstitialClose. An ad prepared by prepareInterstitialShow has no such listener.
	// Otherwise the screen opens at once and this activity finishes.
	if(interstitialAd!=null&&interstitialAd.isLoaded())
	{
		 interstitialAd.show();
	}
	else
	{
		activity.startActivity(intent);
		activity.finish();
	}
}
public void startPendingIntent()
{
	activity.startActivity(intent);
}
public void showInterstitial()
{
	if(interstitialAd.isLoaded())
	interstitialAd.show();
}
/**
 * Appends a fixed word, so "abc" becomes "abchindi"; a null title throws NullPointerException.
 */
public static String appendHindi(String mTitle)
{
	return mTitle.concat("hindi");
}
public static String appendRkandwi(String mTitle)
{
return mTitle.concat("rkandwi");
}
/**
 * Checks the mobile and Wi-Fi network types. A type that the device lacks counts as not
 * connected, and any exception yields false.
 */
public boolean isNetworkAvailable()
{
	boolean status = false;
	try {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

		if ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) || (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
			status = true;
		} else {
			status = false;
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return status;
}
public static String getCombinedKey()
{
	
	// The blank suffix goes through withMaruSuffix and then CategoryAdapter.appendSuffix.
	return CategoryAdapter.appendSuffix(PrefsHelper.withMaruSuffix(Settings.getBlankSuffix()));
}

/**
 * Resume and pause are skipped while offline or when there is no banner; destroy only when there
 * is no banner.
 */
public void resumeBanner() {
	if(isNetworkAvailable()&&bannerAd!=null)
	bannerAd.resume();
}

public void pauseBanner() {
	if(isNetworkAvailable()&&bannerAd!=null)
	bannerAd.pause();
}

public void destroyBanner() {
	if(bannerAd!=null)
	bannerAd.destroy();
	
}

/**
 * Reads the listener and discards it, so nothing changes beyond the network check.
 */
public void checkInterstitialListener() {
	if(isNetworkAvailable()&&interstitialAd!=null)
	{
		interstitialAd.getAdListener();
	}
	
}

public void checkInterstitialListenerAgain() {
	if(isNetworkAvailable()&&interstitialAd!=null)
	{
		interstitialAd.getAdListener();
	}
}

/**
 * This method, resetInterstitialListener and removeInterstitialListener clear the listener only
 * while online, unlike clearListeners, which needs no network.
 */
public void detachInterstitialListener() {
	if(isNetworkAvailable()&&interstitialAd!=null)
	{
		interstitialAd.setAdListener(null);
	}
}

public void resetInterstitialListener() {
	if(isNetworkAvailable()&&interstitialAd!=null)
	{
		interstitialAd.setAdListener(null);
	}
}

public void detachBannerListener() {
	if(isNetworkAvailable()&&bannerAd!=null)
	{
		bannerAd.setAdListener(null);
	}
}

public void removeInterstitialListener() {
	if(isNetworkAvailable()&&interstitialAd!=null)
	{
		interstitialAd.setAdListener(null);
	}
}
}
