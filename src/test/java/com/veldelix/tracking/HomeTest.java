/*
 * Robolectric tests of the starter button, the six home tiles and the home ad slots. Before each
 * test, fill is switched off for all three ad networks. Each test builds a fresh
 * TilesActivityCopy, and a test that wants a fill turns on one static switch before building it.
 * Started activities are read back from the application shadow's queue and are not actually
 * launched.
 */
package com.veldelix.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.veldelix.tracking.activity.MainActivity;
import com.veldelix.tracking.activity.StarterActivity;
import com.veldelix.tracking.activity.TilesActivityCopy;
import com.veldelix.tracking.mobilelocator.NumberLocatorFragment;
import com.veldelix.tracking.slidingmenu.CallLogsFragment;
import com.veldelix.tracking.slidingmenu.ContactsFragment;
import com.veldelix.tracking.slidingmenu.ISDCodesFragment;
import com.veldelix.tracking.slidingmenu.STDCodesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The starter, the tiles, the home banner and the home native ad. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The fill switches are statics that survive from test to test in one JVM, so every test
     * starts from no fill and turns on at most one network.
     */
    @Before
    public void noFill() {
        AdSettings.fill = false;
        AdRequest.fill = false;
        StartAppSDK.fill = false;
    }

    /**
     * Removes and returns the oldest activity intent the application recorded; it is null when
     * nothing was started, so a missing launch fails in the caller with a NullPointerException.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * setup() runs create, start, resume and visible, so the screen's ad requests are already made
     * when the test looks at it.
     */
    private static TilesActivityCopy tiles() {
        return Robolectric.buildActivity(TilesActivityCopy.class).setup().get();
    }

    @Test
    public void starterButtonOpensTheTiles() {
        Robolectric.buildActivity(StarterActivity.class).setup().get().findViewById(R.id.btnStart).performClick();
        assertEquals(TilesActivityCopy.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void eachTileOpensItsScreenAndBackCloses() {
        TilesActivityCopy home = tiles();
        // These three arrays run in parallel: index i pairs a tile id with the screen it must open
        // and the label that screen must show, so reordering one breaks the loop.
        int[] tiles = {R.id.llImageView1, R.id.llImageView2, R.id.llImageView3, R.id.llImageView4, R.id.llImageView5, R.id.llImageView6};
        Class<?>[] screens = {NumberLocatorFragment.class, ContactsFragment.class, CallLogsFragment.class,
                MainActivity.class, STDCodesFragment.class, ISDCodesFragment.class};
        String[] names = {"Number Locator", "Contacts", "Call Logs", "Compass Map", "STD Codes", "ISD Codes"};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent intent = nextStarted();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The screen is built from the very intent the tile sent; the first child of its
            // content frame is the TextView holding the label.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            ViewGroup content = screen.findViewById(android.R.id.content);
            assertEquals(names[i], ((TextView) content.getChildAt(0)).getText().toString());
        }
        // Both ways out are checked: the back view on the first instance, then the system back key
        // on a second instance, because the first is already finishing.
        home.findViewById(R.id.back).performClick();
        assertTrue(home.isFinishing());
        TilesActivityCopy other = tiles();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void noFillEndsWithStartAppBannerAndDisabledImage() {
        TilesActivityCopy home = tiles();
        ViewGroup banner = home.findViewById(R.id.adViewContainer);
        // With no network filling, the container must end with exactly one StartApp Banner, and
        // the free-app image stays disabled.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof Banner);
        assertFalse(home.findViewById(R.id.imgFreeApp).isEnabled());
    }

    @Test
    public void facebookFillShowsItsBannerAndNativeAd() {
        AdSettings.fill = true;
        TilesActivityCopy home = tiles();
        ViewGroup banner = home.findViewById(R.id.adViewContainer);
        // A single child shows that the Facebook banner was not joined by a fallback banner; the
        // native container must hold one rendered view.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.llAdContainer)).getChildCount());
    }

    @Test
    public void adMobFillLeavesItsBannerAlone() {
        // Only AdMob fills, so its view must be the lone child after the other loads fail.
        AdRequest.fill = true;
        ViewGroup banner = tiles().findViewById(R.id.adViewContainer);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void startAppNativeFillSendsImpressionAndEnablesImage() {
        StartAppSDK.fill = true;
        ImageView image = tiles().findViewById(R.id.imgFreeApp);
        assertTrue(image.isEnabled());
        assertNotNull(image.getDrawable());
        // get(0) throws IndexOutOfBoundsException when nothing was logged under the StartApp tag,
        // so a missing impression also fails the test.
        assertEquals("impression sent", ShadowLog.getLogsForTag("StartApp").get(0).msg);
    }
}
