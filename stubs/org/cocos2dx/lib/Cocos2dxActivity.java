// Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt): its content view is a
// plain full-screen placeholder of one solid colour, standing for the game's GL view.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View gameView = new View(this);
        gameView.setBackgroundColor(Color.rgb(20, 40, 90));
        setContentView(gameView);
    }
}
