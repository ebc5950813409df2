// Stand-in for the iFLYTEK ad service's error (the ad service is not rebuilt).
package com.iflytek.voiceads;

public class AdError {

    private final String description;

    AdError(String description) {
        this.description = description;
    }

    public String getErrorDescription() {
        return description;
    }
}
