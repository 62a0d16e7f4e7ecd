/*
 * Adapts the Facebook Audience Network SDK to the TGSDK ad interface. preload reads placement ids
 * from the promo config, then builds and loads a rewarded or interstitial ad, or sets up a
 * background handler that refreshes banners. couldShow and checkPrice decide whether an ad is
 * ready, and show displays it. The SDK listeners relay callbacks to the TGSDK listeners and
 * refetch an ad once it closes. preload must run before show: the fetches need the placement ids
 * and the activity it stores, and banners need its handler.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGBannerADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADFlow;

import java.util.HashMap;
import java.util.List;

public class TGSDKADFacebook extends TGSDKADFacebookVersion {
	
	/**
	 * Context for every new ad object built by the fetch methods; preload sets it only on its
	 * first call, while show updates it on every call.
	 */
	Activity activity = null;
	private ITGADListener listener = null;
	private ITGPreloadListener preloadListener = null;
	private ITGRewardVideoADListener rewardAdListener = null;
	private ITGADMonitorListener monitorListener = null;
	/**
	 * Reset by each show and set when a rewarded video completes; on close it decides between
	 * reporting the award as a success or a failure.
	 */
	private boolean couldReward = false;
	private HashMap<String, Ad> ads = null;
	private boolean hasInited = false;
	/**
	 * Makes onBannerLoaded fire once per banner, so refresh loads stay silent; closeBanner resets
	 * it for the next banner.
	 */
	private boolean hasCallLoad = false;
	/**
	 * Ad flows taken once from tgsdkad.adflow under the key "facebook"; checkPrice reads them.
	 */
	private List<TGSDKADFlow.AdFlow> flows;
	/**
	 * Probes the class loader for the support-library RecyclerView and logs a warning with false
	 * if it is absent.
	 */
	private boolean checkRecyclerview(){
		ClassLoader classLoader = getClass().getClassLoader();
		try {
			classLoader.loadClass("android.support.v7.widget.RecyclerView");
		} catch (ClassNotFoundException e) {
			TGSDKUtil.warning("Facebook require com.android.support:recyclerview-v7:25.3.1 to run");
			return false;
		}
		return true;
	}
	
	@Override
	public void init(TGSDKAD tgsdkad) {
		
	}

	//检测参数
	@Override
	public boolean checkParams(TGSDKAD tgsdkad) {
		// Requires the FacebookPlacementId parameter and then the SDK checks below.
		return TGSDKADSDKFactory.checkADSDKParams(name(),new String[]{"FacebookPlacementId"})&&checkADSDK(tgsdkad);
	}

	//检测ADSDK
	@Override
	public boolean checkADSDK(TGSDKAD tgsdkad) {
			// Needs the SDK's AudienceNetworkActivity to be declared and RecyclerView to be
			// loadable.
			return TGSDKADSDKFactory.checkADSDKActivity(name(),new String[]{"com.facebook.ads.AudienceNetworkActivity"})&&checkRecyclerview();
	}

	//平台名称
	@Override
	public String name() {
		return "facebook";
	}

	//PlatformId
	@Override
	public String platformId() {
		return "15";
	}

	//平台初始化
	@Override
	public void preload(Activity ac, TGSDKAD tgsdkad, TGSDKADConfig adconfig, ITGPreloadListener preloadListener) {
		// A null listener keeps the one stored earlier.
		if(preloadListener!=null){
			this.preloadListener =preloadListener;
		}
		// One-time setup of flows, activity and test-device mode; later preloads skip it and only
		// refresh placement ids and fetch.
		if(!hasInited){
			hasInited = true;
			if(flows==null){
				if(tgsdkad.adflow!=null&&tgsdkad.adflow.adflow!=null){
					if(tgsdkad.adflow.adflow.containsKey(name())){
						flows = tgsdkad.adflow.adflow.get(name());
					}
				}
			}
			activity = ac;
			// In the debug environment the configured hashed id is registered as a test device,
			// falling back to the literal "HASHED_ID" when none is set; otherwise all test devices
			// are cleared.
			if(TGSDK.getInstance().debugEnv){
				String hashedid = tgsdkad.getFromSGPROMO("FacebookHashedId");
				if(hashedid==null||hashedid.length()==0){
					hashedid = "HASHED_ID";
				}
				AdSettings.addTestDevice(hashedid);
			}else{
				AdSettings.clearTestDevices();
			}
		}
		String placementid = tgsdkad.getFromSGPROMO("FacebookPlacementId");
		// A banner uses its own placement id when one is configured and otherwise the general
		// FacebookPlacementId.
		if (!TextUtils.isEmpty(tgsdkad.getFromSGPROMO("FacebookBannerPlacementId"))) {
			bannerPlacementId = tgsdkad.getFromSGPROMO("FacebookBannerPlacementId");
		}else{
			bannerPlacementId = placementid;
		}
		switch(adconfig.type){
			case TGAdType3rdAward:{
				// Rewarded ads fall back to the general placement id, while interstitials below
				// have no fallback and skip the fetch when their id is empty.
				rewardedPlacementId = tgsdkad.getFromSGPROMO("FacebookRewardedPlacementId");
				if(TextUtils.isEmpty(rewardedPlacementId)){
					rewardedPlacementId =placementid;
				}
				fetchRewardAD();
			}
				break;
			case TGAdType3rdPop:
			case TGAdType3rdCP:{
				interstitialPlacementId = tgsdkad.getFromSGPROMO("FacebookInterstitialPlacementId");
				if(!TextUtils.isEmpty(interstitialPlacementId)){
					fetchInterstitialAD();
				}				
			}break;
			case TGAdType3rdBanner:{
				// One handler thread is created and then shared by every banner. Message 0
				// refreshes the current banner; message 1 is reported to the banner listener as a
				// timeout.
				if (mHandler == null) {
					HandlerThread refresh = new HandlerThread("facebookRefresh");
					refresh.start();
					mHandler = new Handler(refresh.getLooper()) {
						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							if(msg.what==0){
								TGSDKUtil.warning("Facebook   handleMessage: Refresh");
								// The reload chain stops once the banner view is gone, because no
								// further message is queued; the posted load skips a banner that
								// closed before it ran.
								if(mAdView!=null){
									TGSDK.getInstance().runAtUIThread(new Runnable() {
										@Override
										public void run() {
											if(mAdView!=null){
												mAdView.loadAd();
											}
										}
									});
									// The interval is in seconds, so 30 schedules the next refresh
									// after 30000 ms.
									mHandler.sendEmptyMessageDelayed(0, bannerInterval*1000);
								}
							}
							if(msg.what==1){
								if(bannerADListener!=null){
									bannerADListener.onBannerFailed(bannerScene,name(),"Time out");
								}
							}

						}
					};
				}
				
			}break;
			default:{
			}break;
		}
	}

	//重新加载所有类型广告
	@Override
	public void reloadAd(Activity ac, TGSDKAD tgsdkad) {
		// Rebuilds both ad kinds; each fetch returns at once if its placement id is empty.
		fetchInterstitialAD();
		fetchRewardAD();
	}

	//预约样式广告：查看广告样式是否就绪
	@Override
	public TGSDKADFlow.AdFlow checkPrice(TGSDKADConfig adconfig) {
		// Walks the flows in order; the first flow of the requested type whose placement has an Ad
		// in the map decides the result: that flow if the ad is loaded, otherwise null. Later
		// flows are not examined.
		if(flows!=null){
			if(flows.size()>0){
				if(ads!=null&&ads.size()>0){
					for(TGSDKADFlow.AdFlow flow:flows){
						if(flow.type==adconfig.type){
							Ad ad = ads.get(flow.placement);
							if(ad!=null&&ad instanceof RewardedVideoAd){
								return ((RewardedVideoAd)ad).isAdLoaded()?flow:null;
							}else if(ad!=null&&ad instanceof InterstitialAd){
								return ((InterstitialAd)ad).isAdLoaded()?flow:null;
							}
						}
					}
				}
			}
		}
		return null;
	}

	//广告就绪，可以展示
	@Override
	public boolean couldShow(TGSDKADConfig adconfig) {
		// A banner counts as ready only while a placement id exists and no banner view is live;
		// unsupported types are rejected with a warning.
		boolean could = true;
		switch(adconfig.type){
			case TGAdType3rdAward:{
				could = rewardedVideoAd!=null&&rewardedVideoAd.isAdLoaded();
			}
				break;
			case TGAdType3rdPop:
			case TGAdType3rdCP:{
				could = interstitialAd!=null&&interstitialAd.isAdLoaded();
			}break;
			case TGAdType3rdBanner:{
				could = !TextUtils.isEmpty(bannerPlacementId)&&mAdView==null;
			}break;
			default:{
				TGSDKUtil.warning(name()+" not support ["+adconfig.scene+"] AD type");
				could = false;
			}break;
		}
		return could;
	}

	//设置监听
	@Override
	public void setADListener(ITGADListener listener) {
		if(listener!=null){
			this.listener = listener;
	 	} 
	}

	@Override
	public void setRewardVideoADListener(ITGRewardVideoADListener rewardAdListener) {
		if(rewardAdListener!=null){
			this.rewardAdListener = rewardAdListener;
		}
	}

	@Override
	public void setADMonitorListener(ITGADMonitorListener monitorListener) {
		if(monitorListener!=null){
			this.monitorListener = monitorListener;
		}
	}

	//展示广告
	@Override
	public void show(final Activity ac,TGSDKAD tgsdkad,TGSDKADConfig adconfig) {
		// The scene is kept so later banner callbacks can report it.
		if(adconfig.type==TGAdType.TGAdType3rdBanner){
			bannerScene=adconfig.scene;
		}
		activity = ac;
		// Cleared so that closing this show without completion reports a failed award.
		couldReward = false;
		switch(adconfig.type){
			case TGAdType3rdAward:{
				try{
					// Prefers the ad chosen by checkPrice and otherwise uses the default rewarded
					// ad. Any IllegalStateException thrown by show is reported as a show failure
					// instead of propagating.
					TGSDKADFlow.AdFlow flow = checkPrice(adconfig);
					if(flow!=null){
						Ad ad = ads.get(flow.placement);
						if(ad instanceof RewardedVideoAd){
							boolean result = ((RewardedVideoAd)ad).show();
							if(!result){
								if(listener!=null){
									listener.onShowFailed(name(),"Facebook AD show return false");
								}
							}
						}
					}else{
						if(couldShow(adconfig)){
							boolean result = rewardedVideoAd.show();
							if(!result){
								if(listener!=null){
									listener.onShowFailed(name(),"Facebook AD show return false");
								}
							}
						}else{
							if(listener!=null){
								listener.onShowFailed(name(),"Facebook AD show return false");
							}
						}
					}
				}catch(IllegalStateException e){
					if(listener!=null){
						listener.onShowFailed(name(),e.getLocalizedMessage());
					}
				}
			}
			break;
			case TGAdType3rdPop:
			case TGAdType3rdCP:{
				try{
					// Same selection as the rewarded case, applied to interstitials.
					TGSDKADFlow.AdFlow flow = checkPrice(adconfig);
					if(flow!=null){
						Ad ad = ads.get(flow.placement);
						if(ad instanceof InterstitialAd){
							boolean result = ((InterstitialAd)ad).show();
							if(!result){
								if(listener!=null){
									listener.onShowFailed(name(),"Facebook AD show return false");
								}
							}
						}
					}else{
						if(couldShow(adconfig)){
							boolean result = interstitialAd.show();
							if(!result){
								if(listener!=null){
									listener.onShowFailed(name(),"Facebook AD show return false");
								}
							}
						}else{
							if(listener!=null){
								listener.onShowFailed(name(),"Facebook AD show return false");
							}
						}
					}
				}catch(IllegalStateException e){
					if(listener!=null){
						listener.onShowFailed(name(),e.getLocalizedMessage());
					}
				}
			}
			break;
			case TGAdType3rdBanner:{
				if(couldShow(adconfig)){
					// Copied before loading so that onAdLoaded can schedule the first refresh with
					// it.
					bannerInterval = adconfig.bannerInterval;
					// Normal, medium rectangle and large map to banner heights of 50, 250 and 90.
					switch (adconfig.bannerType) {
						case TGBannerNormal:{
							mAdView = new com.facebook.ads.AdView(ac, bannerPlacementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
						}break;
						case TGBannerMediumRectangle:
							mAdView = new com.facebook.ads.AdView(ac, bannerPlacementId, com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
							break;
						case TGBannerLarge:
							mAdView = new com.facebook.ads.AdView(ac, bannerPlacementId, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
							break;
					}
					mAdView.setAdListener(bannerListener);
					mAdView.loadAd();
					// Hands the view to tgsdkad to place on screen for this scene.
					tgsdkad.setBannerView(ac,mAdView,bannerScene);
				}else{
					if(listener!=null){
						listener.onShowFailed(name(),"Facebook AD show return false");
					}
				}
			}
				break;
			default:{
			}break;
		}
	}

	//后退
	@Override
	public void back(Activity ac) {
	}

	//ActivityLifeCircle
	@Override
	public void onStart(Activity ac) {
	}

	@Override
	public void onStop(Activity ac) {
	}

	@Override
	public void onPause(Activity ac) {
	}

	@Override
	public void onResume(Activity ac) {
	}

	@Override
	public void onDestroy(Activity ac) {
	}

	@Override
	public void onActivityResult(Activity ac, int requestCode, int resultCode, Intent data_intent) {			
	}

	@Override
	public void onRequestPermissionsResult(Activity ac, int requestCode, String[] permissions, int[] grantResults) {
	}
	
	private String bannerPlacementId;
	private String interstitialPlacementId;
	private String rewardedPlacementId;
	private String scene;
	
	private RewardedVideoAd rewardedVideoAd;
	private InterstitialAd interstitialAd;
	private AdView mAdView;
	private ITGBannerADListener bannerADListener;
	private String bannerScene = null;
	private int bannerInterval;
	private Handler mHandler;


	/**
	 * Each fetch destroys the previous ad object and builds a new one in its place.
	 */
	private void fetchInterstitialAD(){
		// An empty placement id skips the fetch and leaves any existing ad untouched.
		if(!TextUtils.isEmpty(interstitialPlacementId)) {
			if(interstitialAd!=null){
				interstitialAd.destroy();
			}
			interstitialAd = new InterstitialAd(activity, interstitialPlacementId);
			interstitialAd.setAdListener(interstitialAdListener);
			interstitialAd.loadAd();
		}
	}
	/**
	 * Same rebuild-and-load cycle as the interstitial fetch, for the rewarded ad.
	 */
	private void fetchRewardAD(){
		if(!TextUtils.isEmpty(rewardedPlacementId)) {
			if(rewardedVideoAd!=null){
				rewardedVideoAd.destroy();
			}
			rewardedVideoAd = new RewardedVideoAd(activity, rewardedPlacementId);
			rewardedVideoAd.setAdListener(rewardedVideoAdListener);
			rewardedVideoAd.loadAd();
		}
	}

		private RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoCompleted() {
				TGSDKUtil.debug("Facebook onRewardedVideoCompleted");
				// Only marks completion here; the award itself is reported on close.
				couldReward = true;
				if(listener!=null){
					listener.onADComplete(name());
				}
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Rewarded Video View Displayed
				TGSDKUtil.debug("Facebook onLoggingImpression: "+ad.getPlacementId());
				if(listener!=null){
					listener.onShowSuccess(name());
				}
			}

			@Override
			public void onRewardedVideoClosed() {
				TGSDKUtil.debug("Facebook Reward AD onRewardedVideoClosed");
				// The award result goes out only when a reward listener is set, and the monitor
				// then mirrors it as true or false.
				if(rewardAdListener!=null){
					if(couldReward){
						rewardAdListener.onADAwardSuccess(name());
						if(monitorListener!=null){
							monitorListener.onADAward(true,name());
						}
					}else{
						rewardAdListener.onADAwardFailed(name(),"Facebook Reward AD could not completed");
						if(monitorListener!=null){
							monitorListener.onADAward(false,name());
						}
					}
				}
				if(listener!=null){
					listener.onADClose(name());
				}
				// Refetches right after close so the next show finds a loaded ad.
				fetchRewardAD();// auto fetch
			}

			@Override
			public void onError(Ad ad, AdError error) {
				String error_message="Facebook onError: "+ad.getPlacementId()+", "+error.getErrorCode()+" - "+error.getErrorMessage();
				TGSDKUtil.debug(error_message);
				// Load failures reach only the monitor listener; the display listener hears
				// nothing.
				if(monitorListener!=null){
					monitorListener.onADFetchFailed(name(),error_message);
				}
			}

			@Override
			public void onAdLoaded(Ad ad) {
				TGSDKUtil.debug("Facebook onAdLoaded: "+ad.getPlacementId());
				if(preloadListener!=null){
					// Rewarded loads are reported as video loads, whereas interstitial loads are
					// reported as CP loads.
					preloadListener.onVideoADLoaded(name());
				}
			}

			@Override
			public void onAdClicked(Ad ad) {
				TGSDKUtil.debug("Facebook onAdClicked: "+ad.getPlacementId());
				if(listener!=null){
					listener.onADClick(name());
				}
			}
		};

		
		private InterstitialAdListener interstitialAdListener = new InterstitialAdListener(){

			@Override
			public void onInterstitialDismissed(Ad ad) {
				TGSDKUtil.debug("Facebook onInterstitialDismissed: "+ad.getPlacementId());
				if(listener!=null){
					listener.onADClose(name());
				}
				// Replaces the dismissed interstitial with a freshly loading one.
				fetchInterstitialAD();//auto fetch
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {
				TGSDKUtil.debug("Facebook onInterstitialDisplayed: "+ad.getPlacementId());
				// Show success is reported here alone, not again at the impression.
				if(listener!=null){
					listener.onShowSuccess(name());
				}
			}

			@Override
			public void onError(Ad ad, AdError error) {
				String error_message="Facebook onError: "+ad.getPlacementId()+", "+error.getErrorCode()+" - "+error.getErrorMessage();
				TGSDKUtil.debug(error_message);
				if(monitorListener!=null){
					monitorListener.onADFetchFailed(name(),error_message);
				}
			}

			@Override
			public void onAdLoaded(Ad ad) {
				TGSDKUtil.debug("Facebook onAdLoaded: "+ad.getPlacementId());
				if(preloadListener!=null){
					preloadListener.onCPADLoaded(name());
				}
			}

			@Override
			public void onAdClicked(Ad ad) {
				TGSDKUtil.debug("Facebook onAdClicked: "+ad.getPlacementId());
				if(listener!=null){
					listener.onADClick(name());
				}
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				TGSDKUtil.debug("Facebook onLoggingImpression: "+ad.getPlacementId());
			}
			
		};

	private com.facebook.ads.AdListener bannerListener = new com.facebook.ads.AdListener() {
		@Override
		public void onError(Ad ad, AdError adError) {
			// Clears every pending refresh and timeout message, so a failed banner stops
			// refreshing until a later load restarts the cycle.
			if (mHandler != null) {
				mHandler.removeCallbacksAndMessages(null);
			}
			TGSDKUtil.debug("Facebook   onError: "+adError.getErrorMessage());
			if (bannerADListener != null) {
				bannerADListener.onBannerFailed(bannerScene,name(),adError.getErrorMessage());
			}
		}

		@Override
		public void onAdLoaded(Ad ad) {
			TGSDKUtil.debug("Facebook    onAdLoaded: ");
			if (mHandler != null) {
				// Cancels the pending timeout and the refresh that message 0 queued, and schedules
				// the next refresh, so one refresh runs per interval; an interval of 0 turns refresh
				// off.
				mHandler.removeMessages(1);
				mHandler.removeMessages(0);
				if(bannerInterval>0){
					mHandler.sendEmptyMessageDelayed(0, bannerInterval * 1000);
				}
			}
			// Reports only the first load of a banner; refreshes pass through silently.
			if(bannerADListener!=null&&!hasCallLoad){
				hasCallLoad = true;
				bannerADListener.onBannerLoaded(bannerScene,name());
			}
		}

		@Override
		public void onAdClicked(Ad ad) {
			TGSDKUtil.debug("Facebook    onAdClicked: ");
			if (bannerADListener != null) {
				bannerADListener.onBannerClick(bannerScene,name());
			}
		}

		@Override
		public void onLoggingImpression(Ad ad) {
			TGSDKUtil.debug("Facebook   onLoggingImpression: ");
		}
	};


	//清理缓存
	@Override
	public void cleanCache() {
		// Only logs, since this adapter has no cache to clear.
		TGSDKUtil.debug(name()+" not support cleanCache");
	}

	@Override
	public void setBannerADListener(ITGBannerADListener bannerADListener) {
		// Unlike the other setters, accepts null and so can clear the listener.
		this.bannerADListener=bannerADListener;
	}

	@Override
	public void closeBanner() {
		// Runs on the UI thread. Destroying and nulling the view lets couldShow accept a new
		// banner. The finally block reports the close and cancels queued handler messages even
		// when destroy throws.
		TGSDK.getInstance().runAtUIThread(new Runnable() {
			@Override
			public void run() {
				hasCallLoad = false;
				try {
					if (mAdView != null) {
						mAdView.destroy();
						mAdView = null;
					}
				}catch (Exception e){
					e.printStackTrace();
				}finally {
					if(bannerADListener!=null){
						bannerADListener.onBannerClose(bannerScene,name());
					}
					if (mHandler != null) {
						mHandler.removeCallbacksAndMessages(null);
					}
				}
			}
		});


	}
}
