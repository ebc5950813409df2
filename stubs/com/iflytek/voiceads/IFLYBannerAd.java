// Stand-in for the iFLYTEK banner ad (there is no ad server): a loaded ad is a plain banner-sized
// placeholder of one solid colour, shown by showAd().
package com.iflytek.voiceads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class IFLYBannerAd extends View {

    private final Map<String, String> parameters = new HashMap<String, String>();
    private IFLYAdSize adSize;

    private IFLYBannerAd(Context context) {
        super(context);
    }

    public static IFLYBannerAd createBannerAd(Context context, String adUnitId) {
        return new IFLYBannerAd(context);
    }

    public void setAdSize(IFLYAdSize adSize) {
        this.adSize = adSize;
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void loadAd(IFLYAdListener listener) {
        IFLYInterstitialAd.load(getContext(), listener);
    }

    public void showAd() {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (320 * density));
        setMinimumHeight((int) (50 * density));
        setBackgroundColor(Color.rgb(255, 160, 0));
    }
}
