/*
 * Runs the game as a Cocos2d-x activity and adds ads, app-store links and online-config checks
 * around it. onCreate stores the activity in s_instance, and showChaping, commentME, openNewGame
 * and getIstuijian all reach it through that field, so they need onCreate to have run first. The
 * online parameter "showAD" gates the ads. When it reads "yes", a banner is loaded and pinned to
 * the screen bottom, and the interstitial is loaded on each showInterstitlal call and shown from
 * mAdListener once received. The parameter "urlAD" supplies a package id for store links and tells
 * a Lua callback, through getIstuijian, whether such a link exists.
 */
package com.galmeria.bitkill;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.startup.init.StartupInitializer;
import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYAdListener;
import com.iflytek.voiceads.IFLYAdSize;
import com.iflytek.voiceads.IFLYBannerAd;
import com.iflytek.voiceads.IFLYInterstitialAd;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Bitkill extends Cocos2dxActivity {

    /**
     * Set in onCreate and read by the static methods and by the config lookups, which pass it as
     * their context.
     */
    public static Bitkill s_instance;

    RelativeLayout mAdContainer;

    IFLYBannerAd bannerAd;
    IFLYInterstitialAd interstitialAd;

    public static final String PUBLISHER_ID = "PUBLISHER_ID_PLACEHOLDER";
    public static final String IFBANNER_ID = "IFLY_BANNER_ID_PLACEHOLDER";
    public static final String IFINTITATIL_ID = "IFLY_INTERSTITIAL_ID_PLACEHOLDER";
    public static final String InlinePPID = "INLINE_PPID_PLACEHOLDER";
    public static final String InterstitialPPID = "INTERSTITIAL_PPID_PLACEHOLDER";
    
    static {
        // Runs when the class is initialized, so the native library "game" is loaded before any
        // activity method runs.
        System.loadLibrary("game");
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Assigned before the ad setup and StartupInitializer.init, so the code that runs after
        // this point sees this activity through s_instance.
        s_instance = this;

        MobclickAgent.updateOnlineConfig(this);

        // Only the exact string "yes" enables ads; with any other value, bannerAd and
        // interstitialAd stay null.
        if(MobclickAgent.getConfigParams(s_instance, "showAD").equals("yes")){

            // 讯飞相关
            addIFLYBanner();
            // The interstitial is created here, or later by showInterstitlal if "showAD" turns
            // "yes" after this. It loads and shows through showInterstitlal, and only if "showAD"
            // is still "yes" then.
            addIFLYInterstitial();
        }
        StartupInitializer.init(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so each foreground period is reported as a
        // session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Creates the banner and starts its load with a listener that shows it on arrival, then places
     * it at the bottom of a full-screen RelativeLayout that is layered over the game view.
     */
    void addIFLYBanner()
    {
        // 创建Banner广告
        bannerAd =  IFLYBannerAd.createBannerAd(this, IFBANNER_ID); //创建Banner大小的广告
        bannerAd.setAdSize(IFLYAdSize.BANNER);
        bannerAd.setParameter("debug_mode", "false");
        bannerAd.setParameter("download_alert", "false");

        IFLYAdListener mAdListener = new IFLYAdListener() {

            @Override
            public void onAdReceive() {

                // The banner is shown only once an ad arrives; failures, closes and clicks are
                // ignored, so a failed load is not retried.
                bannerAd.showAd();
            }

            @Override
            public void onAdFailed(AdError adError) {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClick() {

            }
        };

        bannerAd.loadAd(mAdListener);

        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.addRule(RelativeLayout.CENTER_HORIZONTAL);

        bannerAd.setLayoutParams(layout);

        RelativeLayout parentLayput=new RelativeLayout(this);
        // The wrapper fills the parent, so ALIGN_PARENT_BOTTOM below puts the banner at the bottom
        // edge of the screen.
        RelativeLayout.LayoutParams parentLayputParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);

        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        parentLayput.addView(bannerAd, layoutParams);

        // addContentView adds the wrapper on top of the existing content instead of replacing it.
        addContentView(parentLayput, parentLayputParams);

        bannerAd.setVisibility(View.VISIBLE);
    }

    void addIFLYInterstitial()
    {
        interstitialAd = IFLYInterstitialAd.createInterstitialAd(this, IFINTITATIL_ID);
        interstitialAd.setAdSize(IFLYAdSize.INTERSTITIAL);
        // Only configures the ad; loading happens in showInterstitlal.
        interstitialAd.setParameter("back_key_enable", "false");
    }

    /**
     * Shared listener passed to every interstitial loadAd. It shows the ad as soon as it is
     * received and logs the failure description under the tag "--------".
     */
    IFLYAdListener mAdListener = new IFLYAdListener() {

        @Override
        public void onAdReceive() {

            interstitialAd.showAd();
        }

        @Override
        public void onAdFailed(AdError adError) {
            Log.d("--------", adError.getErrorDescription());
        }

        @Override
        public void onAdClose() {


        }

        @Override
        public void onAdClick() {

        }
    };

	public void dialogWithType(final int logType)
	{
		s_instance.runOnUiThread(new Runnable() {
			public void run() {
				if (logType == 1) {
				} else if (logType == 2){
					Uri uri = Uri.parse("market://details?id=com.galmeria.bitkill");
					Intent intent = new Intent(Intent.ACTION_VIEW,uri);
					// NEW_TASK lets the store page open as its own task, outside the game
					// activity's stack.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
                else{

                    String value = MobclickAgent.getConfigParams(s_instance, "urlAD");
                    if(!value.equals("0")){

                        String uriStr = "market://details?id=" + value;
                        Uri uri = Uri.parse(uriStr);
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
			}
		});
	}


    /**
     * Static wrapper so callers without an instance can reach showInterstitlal through s_instance.
     */
    public static void showChaping()
    {
        s_instance.showInterstitlal();
    }


	/**
	 * Each call checks the config again and requests a fresh load; the ad is displayed later, in
	 * mAdListener.onAdReceive, not here.
	 */
	public void showInterstitlal()
	{
        if(MobclickAgent.getConfigParams(s_instance, "showAD").equals("yes")){

            // "showAD" may have turned "yes" after onCreate, when no interstitial was created.
            if (interstitialAd == null) {
                addIFLYInterstitial();
            }
            interstitialAd.loadAd(mAdListener);
        }
	}

    public static void showLeaders()
    {

    }

    public static void upLevel( int levelNumber)
    {

    }

	public static void commentME()
	{
        s_instance.dialogWithType(2);
	}

    /**
     * Type 3 falls through to the "urlAD" branch of dialogWithType.
     */
    public static void openNewGame()
    {
        s_instance.dialogWithType(3);
    }

    /**
     * lister is a Lua function handle. It receives "0" when "urlAD" is "0" and "1" otherwise,
     * which matches the case where openNewGame would open a page. The handle is released on both
     * paths, so it must not be used again afterward.
     */
    public static void getIstuijian(int lister){

        if(MobclickAgent.getConfigParams(s_instance, "urlAD").equals("0")){
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(lister, "0");
            Cocos2dxLuaJavaBridge.releaseLuaFunction(lister);
        }else{
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(lister, "1");
            Cocos2dxLuaJavaBridge.releaseLuaFunction(lister);
        }
    }
}
