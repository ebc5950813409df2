// Stand-in for the iFLYTEK ad service's ad sizes (the ad service is not rebuilt).
package com.iflytek.voiceads;

public enum IFLYAdSize {
    BANNER, INTERSTITIAL
}
