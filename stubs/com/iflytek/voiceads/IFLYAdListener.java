// Stand-in for the iFLYTEK ad service's listener (the ad service is not rebuilt).
package com.iflytek.voiceads;

public interface IFLYAdListener {

    void onAdReceive();

    void onAdFailed(AdError error);

    void onAdClose();

    void onAdClick();
}
