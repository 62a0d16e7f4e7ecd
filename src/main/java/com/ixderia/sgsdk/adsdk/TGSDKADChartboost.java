/*
 * Connects the Chartboost SDK to the TGSDK ad interface, with this object also acting as
 * Chartboost's delegate. preload starts Chartboost once per instance and caches the "Default" ad
 * that fits the config type: TGAdType3rdAward uses rewarded video, and TGAdType3rdVideo,
 * TGAdType3rdCP and TGAdType3rdPop all use interstitials. couldShow and show check for the cached
 * ad and display it. Chartboost's callbacks then forward load, show, click and dismissal events to
 * the stored listeners. The couldReward flag is cleared on each show, set by a rewarded click or
 * completion, and read on dismissal to choose between award success and award failure.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGBannerADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADFlow;

public class TGSDKADChartboost extends TGSDKADChartboostVersion
{	
	/**
	 * Receives show, click, complete and close events; the setter only replaces it with a non-null
	 * value.
	 */
	private ITGADListener listener = null;
	/**
	 * Set from preload and told when an interstitial or rewarded video finishes caching.
	 */
	private ITGPreloadListener preloadListener = null;
	private ITGRewardVideoADListener rewardAdListener = null;
	/**
	 * Receives fetch failures and award outcomes.
	 */
	private ITGADMonitorListener monitorListener = null;
	/**
	 * True once the current rewarded video was clicked or completed, and read by
	 * didDismissRewardedVideo.
	 */
	private boolean couldReward = false;
	/**
	 * Guards the one-time Chartboost startup in preload.
	 */
	private boolean hasInited = false;
	@Override
	public String name()
	{
		return "chartboost";
	}

	@Override
	public String platformId()
	{
		return "3";
	}

	@Override
	public void init(TGSDKAD tgsdkad)
	{

	}

	@Override
	public void preload(Activity activity, TGSDKAD tgsdkad,
			TGSDKADConfig adconfig, ITGPreloadListener listener)
	{
		// A null argument keeps the previously stored listener rather than clearing it.
		if(listener != null)
		{
			this.preloadListener = listener;
		}
		
		if(!hasInited)
		{
			hasInited = true;
			// A consent of "no" in any letter case restricts data collection, and any other
			// non-empty value lifts the restriction. A null or empty status leaves Chartboost's
			// setting unchanged.
			String consentStatus = TGSDK.getUserGDPRConsentStatus();
			if (!TextUtils.isEmpty(consentStatus)) {
				Chartboost.restrictDataCollection(activity, "no".equalsIgnoreCase(consentStatus));
			}
			String appid = tgsdkad.getFromSGPROMO("ChartboostAppId");
			String appsig = tgsdkad.getFromSGPROMO("ChartboostAppSignature");
			
			// The delegate is set right after start so that cache callbacks from auto caching
			// reach this object. onCreate and onStart then bring Chartboost in line with the
			// activity that is already running.
			Chartboost.startWithAppId(activity, appid, appsig);
			Chartboost.setDelegate(this);
			Chartboost.setAutoCacheAds(true);
			Chartboost.onCreate(activity);
			Chartboost.onStart(activity);
		}
		// A type not listed here starts no caching. A "Default" ad that is already cached is not
		// requested again.
		switch (adconfig.type)
		{
			case TGAdType3rdAward:
				if(!Chartboost.hasRewardedVideo("Default"))
				{
					Chartboost.cacheRewardedVideo("Default");  
				}
				break;
			case TGAdType3rdVideo:
			case TGAdType3rdCP:
			case TGAdType3rdPop:
				if(!Chartboost.hasInterstitial("Default"))
				{
					Chartboost.cacheInterstitial("Default");  
				}
				break;
		}
	}

	@Override
	public void reloadAd(Activity activity, TGSDKAD tgsdkad)
	{
		// Unlike preload, this requests both ad kinds whatever the config type.
		if(!Chartboost.hasInterstitial("Default"))
		{
			Chartboost.cacheInterstitial("Default");  
		}
		
		if(!Chartboost.hasRewardedVideo("Default"))
		{
			Chartboost.cacheRewardedVideo("Default");  
		}
	}

	@Override
	public boolean checkParams(TGSDKAD tgsdkad)
	{
		// Short-circuits, so the activity check runs only when both the app id and the signature
		// are present.
		return TGSDKADSDKFactory.checkADSDKParams(this.name(), "ChartboostAppId") &&
	    		TGSDKADSDKFactory.checkADSDKParams(this.name(), "ChartboostAppSignature") &&
                this.checkADSDK(tgsdkad);
	}

	@Override
	public boolean checkADSDK(TGSDKAD tgsdkad)
	{
		return TGSDKADSDKFactory.checkADSDKActivity(this.name(), "com.chartboost.sdk.CBImpressionActivity");
	}

	@Override
	public TGSDKADFlow.AdFlow checkPrice(TGSDKADConfig adConfig)
	{
		return null;
	}

	@Override
	public boolean couldShow(TGSDKADConfig adconfig)
	{
		boolean couldShow = false;
		// Uses the same type-to-ad mapping as preload and show. An unsupported type logs the scene
		// and gives false.
		switch (adconfig.type)
		{
			case TGAdType3rdAward:
				couldShow = Chartboost.hasRewardedVideo("Default");
				break;
			case TGAdType3rdVideo:
			case TGAdType3rdCP:
			case TGAdType3rdPop:
				couldShow = Chartboost.hasInterstitial("Default");
				break;
			default:
				TGSDKUtil.warning(this.name()+" not support [" + adconfig.scene + "] AD type");
				couldShow = false;
				break;
		}
		return couldShow;
	}

	@Override
	public void setADListener(ITGADListener listener)
	{
		if(listener != null)
		{
			this.listener = listener;
		}
	}
	
	@Override
	public void setRewardVideoADListener(ITGRewardVideoADListener _listener)
	{
		if(_listener != null)
		{
			this.rewardAdListener = _listener;
		}
	}
	
	@Override
	public void setADMonitorListener(ITGADMonitorListener _listener)
	{
		if(_listener != null)
		{
			this.monitorListener = _listener;
		}
	}
	
	@Override
	public void setBannerADListener(ITGBannerADListener _listener)
	{
		
	}

	@Override
	public void show(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig adconfig)
	{
		// Cleared first, so a click or completion from an earlier rewarded video cannot grant a
		// reward for this one.
		couldReward = false;
		// Unsupported types also fail here, because couldShow returns false for them.
		if(!couldShow(adconfig))
		{
			if(listener != null)
			{
				listener.onShowFailed(name(), "couldShow return false");
			}
			return;
		}
		switch (adconfig.type)
		{
			case TGAdType3rdAward:
				Chartboost.showRewardedVideo("Default");
				break;
			case TGAdType3rdVideo:
			case TGAdType3rdCP:
			case TGAdType3rdPop:
				Chartboost.showInterstitial("Default");
				break;
			default:
				TGSDKUtil.warning(this.name()+" not support [" + adconfig.scene + "] AD type");
				if(listener != null)
				{
					listener.onShowFailed(name(), "Chartboost unknow ad type");
				}
				break;
		}
	}
	
	@Override
	public void back(Activity activity)
	{
		Chartboost.onBackPressed();
	}

	@Override
	public void onPause(Activity activity)
	{
		Chartboost.onPause(activity);
	}

	@Override
	public void onResume(Activity activity)
	{
		Chartboost.onResume(activity);
	}

	@Override
	public void onStart(Activity activity)
	{
		Chartboost.onStart(activity);
	}

	@Override
	public void onStop(Activity activity)
	{
		Chartboost.onStop(activity);
	}

	@Override
	public void onDestroy(Activity activity)
	{
		
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		
	}
	
	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults)
	{
		
	}
	
	/*
	 * 
	 * 
	 * 
	 * Chartboost act
	 * Start
	 * 
	 * 
	 * 
	 * */
	
	 @Override
	 public void didDisplayInterstitial(String location)
	 {
		 // Show success is reported for every interstitial type. A new interstitial is then
		 // requested so another is ready for the next show.
		 TGSDKUtil.debug("Chartboost didDisplayInterstitial: " + location);
		 if(listener != null)
		 {
		 	listener.onShowSuccess(name());
		 }
		 super.didDisplayInterstitial(location);
         Chartboost.cacheInterstitial("Default");
	 }

	 @Override
	 public void didCacheInterstitial(String location)
	 {
		 TGSDKUtil.debug("Chartboost didCacheInterstitial: " + location);
		 // Every interstitial type (Video, CP, Pop) is reported as a CP ad load.
		 if(preloadListener != null)
		 {
		     preloadListener.onCPADLoaded(name());
		 }
         super.didCacheInterstitial(location);
	 }

	 @Override
	 public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error)
	 {
		 // Load failures go only to the monitor listener; the preload listener is not told.
		 String err = "Chartboost didFailToLoadInterstitial : " + location + " - " + error.toString();
		 TGSDKUtil.debug(err);
		 if(monitorListener != null)
		 {
		 	monitorListener.onADFetchFailed(name(), err);
		 }
		 super.didFailToLoadInterstitial(location, error);
	 }

	 @Override
	 public void didDismissInterstitial(String location)
	 {
		 // Interstitials carry no reward, so dismissal always reports complete and then close.
		 TGSDKUtil.debug("Chartboost didDismissInterstitial: " + location);
		 if(listener != null)
		 {
			 listener.onADComplete(name());
			 listener.onADClose(name());
		 }
		 couldReward = false;
		 super.didDismissInterstitial(location);
	 }
	 
	 @Override
	 public void didCloseInterstitial(String location)
	 {
		 // Only logs; close is reported from the dismissal callback.
		 TGSDKUtil.debug("Chartboost didCloseInterstitial: " + location);
		 super.didCloseInterstitial(location);
	 }
	 
	 @Override
	 public void didClickInterstitial(String location)
	 {
		 TGSDKUtil.debug("Chartboost didClickInterstitial: " + location);
		 if(listener != null)
		 {
			 listener.onADClick(name());
		 }
		 super.didClickInterstitial(location);
	 }
	 	 
	 @Override
	 public void didDisplayRewardedVideo(String location)
	 {
		 // Requests the next rewarded video after reporting success, so a fresh one is cached for
		 // later shows.
		 TGSDKUtil.debug("Chartboost didDisplayRewardedVideo: " + location);
		 if(listener != null)
		 {
		 	listener.onShowSuccess(name());
		 }
		 super.didDisplayRewardedVideo(location);
         Chartboost.cacheRewardedVideo("Default");
	 }
	 
	 @Override
	 public void didCacheRewardedVideo(String location)
	 {
		 TGSDKUtil.debug("Chartboost didCacheRewardedVideo: " + location);
         if(preloadListener != null)
		 {
		     // Rewarded video caching is reported as a video ad load.
		     preloadListener.onVideoADLoaded(name());
		 }
		 super.didCacheRewardedVideo(location);
	 }
	 
	 @Override
	 public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error)
	 {
		 String err = "Chartboost didFailToLoadRewardedVideo : " + location + " - " + error.toString();
		 TGSDKUtil.debug(err);
		 if(monitorListener != null)
		 {
		 	monitorListener.onADFetchFailed(name(), err);
		 }
		 super.didFailToLoadRewardedVideo(location,error);
	 }
	 
	 @Override
	 public void didDismissRewardedVideo(String location)
	 {
		 TGSDKUtil.debug("Chartboost didDismissRewardedVideo: " + location);
		 // If the video was completed or clicked (couldReward true), award success and monitor
		 // award true are sent, followed by complete and close. If it was dismissed early with
		 // neither, award failure and monitor award false are sent, and then close only. The flag
		 // is then cleared so the next ad starts fresh.
		 if(rewardAdListener != null)
		 {
			 if(couldReward)
			 {
				 rewardAdListener.onADAwardSuccess(name());
				 if(monitorListener != null)
				 {
				 	monitorListener.onADAward(true, name());
				 }
			 }
			 else
			 {
				 rewardAdListener.onADAwardFailed(name(), "Chartboost RewardVideo not complete");
				 if(monitorListener != null)
				 {
					 monitorListener.onADAward(false, name());
				 }
			 }
		 }
		 if(listener != null)
		 {
			 if(couldReward)
			 {
				 listener.onADComplete(name());
			 }
			 listener.onADClose(name());
		 }
		 couldReward = false;
		 super.didDismissRewardedVideo(location);
	 }
	 
	 @Override
	 public void didCloseRewardedVideo(String location)
	 {
		 TGSDKUtil.debug("Chartboost didCloseRewardedVideo: " + location);
		 super.didCloseRewardedVideo(location);
	 }
	 
	 @Override
	 public void didClickRewardedVideo(String location)
	 {
		 TGSDKUtil.debug("Chartboost didClickRewardedVideo: " + location);
		 // A click alone also earns the reward, even if the video is not watched to the end.
		 couldReward = true;
		 if(listener != null)
		 {
			 listener.onADClick(name());
		 }
		 super.didClickRewardedVideo(location);
	 }
	 
	 @Override
	 public void didCompleteRewardedVideo(String location, int reward)
	 {
		 TGSDKUtil.debug("Chartboost didCompleteRewardedVideo: " + location);
		 // Only the flag is set here; the reward amount passed in is not used.
		 couldReward = true;
		 super.didCompleteRewardedVideo(location, reward);
	 }

	@Override
	public void cleanCache()
	{
		// Only logs; nothing is cleared.
		TGSDKUtil.debug(this.name()+" not support cleanCache");
	}

	@Override
	public void closeBanner() {
		
	}
	
	/*
	 * 
	 * 
	 * 
	 * Chartboost act
	 * Over
	 * 
	 * 
	 * 
	 * */
}
