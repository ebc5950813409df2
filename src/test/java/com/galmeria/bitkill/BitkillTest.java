/*
 * Drives the game activity under Robolectric and checks its ad, analytics, store and Lua behaviour
 * through what can be observed: views, dialogs, started intents and log output. Each test seeds
 * the "online_config" preferences with showAD and urlAD before the activity is built. Results are
 * read back from ShadowLog by tag, from ShadowDialog and from the activity's next started intent.
 */
package com.galmeria.bitkill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BitkillTest {

    /** Puts the online parameters where MobclickAgent loads them, then starts the game. */
    private static ActivityController<Bitkill> start(String showAD, String urlAD) {
        Context app = RuntimeEnvironment.getApplication();
        // A null value removes the key, and getConfigParams answers "" for an absent key; commit
        // writes synchronously, so the values are stored before the activity is built.
        app.getSharedPreferences("online_config", Context.MODE_PRIVATE).edit()
                .putString("showAD", showAD).putString("urlAD", urlAD).commit();
        // setup runs create, start, resume and makes the activity visible, so the resume analytics
        // call has already happened on return.
        return Robolectric.buildActivity(Bitkill.class).setup();
    }

    private static void noNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network info, IFLYInterstitialAd.load takes its failure branch and
        // reports "no network is available".
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startWithAdsLaysTheShownBannerAtTheBottomOverTheGameView() {
        Bitkill game = start("yes", "0").get();

        ViewGroup content = game.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        ViewGroup layer = (ViewGroup) content.getChildAt(1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layer.getLayoutParams().height);
        assertEquals(game.bannerAd, layer.getChildAt(0));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) game.bannerAd.getLayoutParams();
        // TRUE under ALIGN_PARENT_BOTTOM pins the banner to the bottom edge of the full-height
        // layer.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // showAd gives the banner a solid colour, so a ColorDrawable shows it was displayed, not
        // just added.
        assertTrue(game.bannerAd.getBackground() instanceof ColorDrawable);
        assertNotNull(game.interstitialAd);
        assertEquals(1, logs("StartupInitializer").size());
    }

    @Test
    public void startWithoutShowAdAddsNoAdsAndShowChapingWaitsForShowAd() {
        Bitkill game = start(null, "0").get();

        // Only the game view remains: with showAD absent, no ad layer is added.
        assertEquals(1, ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount());
        assertNull(game.bannerAd);
        assertEquals(1, logs("StartupInitializer").size());
        Bitkill.showChaping();
        // showChaping shows nothing while the loaded showAD is not "yes".
        assertNull(ShadowDialog.getLatestDialog());

        // The online parameters arrive after onCreate with "showAD" turned on.
        game.getSharedPreferences("online_config", Context.MODE_PRIVATE).edit().putString("showAD", "yes").commit();
        // Reloads the parameters from the preferences, so the next showChaping sees showAD as
        // "yes" without recreating the activity.
        MobclickAgent.updateOnlineConfig(game);
        Bitkill.showChaping();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void resumeAndPauseReachMobclickAgent() {
        // Pausing after setup yields one resume and one pause, logged in that order.
        start(null, "0").pause();

        List<String> sessions = logs("MobclickAgent");
        assertEquals(2, sessions.size());
        assertTrue(sessions.get(0).startsWith("session start"));
        assertTrue(sessions.get(1).startsWith("session end"));
    }

    @Test
    public void showChapingShowsTheInterstitialThatBackCannotClose() {
        start("yes", "0");

        Bitkill.showChaping();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // IFLYInterstitialAd makes its dialog uncancelable only when its "back_key_enable"
        // parameter is exactly "false".
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void showChapingWithoutNetworkLogsTheFailureAndShowsNothing() {
        start("yes", "0");
        noNetwork();

        Bitkill.showChaping();

        // The failure is logged once, under the tag "--------", with the ad error's description.
        assertEquals(1, logs("--------").size());
        assertTrue(logs("--------").get(0).contains("no network"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void assertOpensStorePage(Bitkill game, String packageName) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + packageName, intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void commentMeOpensThisGamesStorePage() {
        Bitkill game = start(null, "0").get();

        Bitkill.commentME();

        assertOpensStorePage(game, "com.galmeria.bitkill");
    }

    @Test
    public void openNewGameOpensTheStorePageNamedByUrlAd() {
        Bitkill game = start(null, "com.example.other").get();

        Bitkill.openNewGame();

        assertOpensStorePage(game, "com.example.other");
    }

    @Test
    public void openNewGameWithUrlAdZeroStartsNothing() {
        // urlAD "0" names no other game, so no intent is started.
        Bitkill game = start(null, "0").get();

        Bitkill.openNewGame();

        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void getIstuijianAnswersLuaAndReleasesTheFunction() {
        start(null, "0");
        Bitkill.getIstuijian(7);
        // The second start rewrites urlAD before getIstuijian(8), so the two calls see different
        // settings.
        start(null, "com.example.other");
        Bitkill.getIstuijian(8);

        List<String> lua = logs("Cocos2dxLuaJavaBridge");
        assertEquals(4, lua.size());
        // Lua receives "0" when urlAD is "0" and "1" when urlAD names a package, and each function
        // id is released right after its call.
        assertEquals("call 7 0", lua.get(0));
        assertEquals("release 7", lua.get(1));
        assertEquals("call 8 1", lua.get(2));
        assertEquals("release 8", lua.get(3));
    }
}
