// Stand-in for the iFLYTEK interstitial ad (there is no ad server): a loaded ad is a plain
// placeholder of one solid colour, shown in a Dialog over the activity.
package com.iflytek.voiceads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class IFLYInterstitialAd {

    private final Context context;
    private final Map<String, String> parameters = new HashMap<String, String>();
    private IFLYAdSize adSize;

    private IFLYInterstitialAd(Context context) {
        this.context = context;
    }

    public static IFLYInterstitialAd createInterstitialAd(Context context, String adUnitId) {
        return new IFLYInterstitialAd(context);
    }

    public void setAdSize(IFLYAdSize adSize) {
        this.adSize = adSize;
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void loadAd(IFLYAdListener listener) {
        load(context, listener);
    }

    /** Fills a request with the placeholder ad when the device has an active network connection. */
    static void load(Context context, IFLYAdListener listener) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            listener.onAdReceive();
        } else {
            listener.onAdFailed(new AdError("no network is available"));
        }
    }

    public void showAd() {
        View ad = new View(context);
        ad.setBackgroundColor(Color.rgb(200, 30, 120));
        float density = context.getResources().getDisplayMetrics().density;
        ad.setMinimumWidth((int) (300 * density));
        ad.setMinimumHeight((int) (250 * density));
        Dialog dialog = new Dialog(context);
        dialog.setContentView(ad);
        dialog.setCancelable(!"false".equals(parameters.get("back_key_enable")));
        dialog.show();
    }
}
