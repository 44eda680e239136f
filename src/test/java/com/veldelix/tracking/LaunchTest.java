/*
 * Robolectric tests of the launch path. SplashActivity decides whether to register a download and
 * which screen comes next. SplashActivity1 shows a Loading dialog while it tries the opening
 * interstitial, then opens StarterActivity. Before each test an AppAdminServer is started, and the
 * tests compare its per-package download count before and after a launch, not absolute values. The
 * AppPrefs first-launch flag and the Common lists are the shared state that a launch reads and
 * writes.
 */
package com.veldelix.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.veldelix.tracking.Utils.AppPrefs;
import com.veldelix.tracking.activity.SplashActivity;
import com.veldelix.tracking.activity.SplashActivity1;
import com.veldelix.tracking.activity.StarterActivity;
import com.veldelix.tracking.exit.services.Common;
import com.veldelix.tracking.exit.services.SettingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.pedant.SweetAlert.SweetAlertDialog;
import standin.AppAdminServer;

/** The splash, the download registration and the opening interstitial. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The key passed to server.downloads; each test reads a baseline count first, so registrations
     * from earlier tests do not matter.
     */
    private static final String PACKAGE = "com.veldelix.tracking";
    private final Application app = RuntimeEnvironment.getApplication();
    private AppAdminServer server;

    @Before
    public void setUp() throws Exception {
        server = AppAdminServer.start();
        // These fill switches are statics that persist between tests, so both are reset before
        // each one.
        AdSettings.fill = false;
        AdRequest.fill = false;
    }

    /**
     * Clears the shadow's active network, which connectivity checks then see as null, meaning
     * offline.
     */
    private void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Moves the main looper's clock forward by millis so delayed posts run, then returns the class
     * of the next started activity; it throws a NullPointerException when none started.
     */
    private String nextScreenAfter(int millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchRegistersOnceThenOpensTheOpeningAd() throws Exception {
        int before = server.downloads(PACKAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The registration happens off the main thread, so the test allows up to ten seconds; the
        // later half-second wait checks that no second registration follows.
        assertTrue(Await.until(() -> server.downloads(PACKAGE) > before, 10000));
        assertEquals("false", new AppPrefs(app).getIsFirstTimeLoading());
        assertEquals(SplashActivity1.class.getName(), nextScreenAfter(500));
        assertFalse(Await.until(() -> server.downloads(PACKAGE) > before + 1, 500));
    }

    @Test
    public void laterLaunchSendsNothing() throws Exception {
        // A "false" flag makes this a later launch, so the splash goes straight on to the ad
        // screen with no server call.
        new AppPrefs(app).setIsFirstTimeLoading("false");
        int before = server.downloads(PACKAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(SplashActivity1.class.getName(), nextScreenAfter(500));
        assertFalse(Await.until(() -> server.downloads(PACKAGE) > before, 500));
    }

    @Test
    public void offlineLaunchOpensStarterAndSendsNothing() throws Exception {
        offline();
        // A stale entry shows that the offline splash empties allAppsArrayList, rather than the
        // list merely starting empty.
        Common.allAppsArrayList.add("stale");
        int before = server.downloads(PACKAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(Common.allAppsArrayList.isEmpty());
        assertEquals(SettingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(StarterActivity.class.getName(), nextScreenAfter(500));
        assertFalse(Await.until(() -> server.downloads(PACKAGE) > before, 500));
        // The flag keeps its empty default, so the next online launch still counts as the first
        // one.
        assertEquals("", new AppPrefs(app).getIsFirstTimeLoading());
    }

    @Test
    public void noFillShowsLoadingThenFallsBackToAdMobThenStarter() {
        // Only create() runs at first, so the Loading dialog can be checked before the ad flow
        // continues in start and resume.
        ActivityController<SplashActivity1> controller = Robolectric.buildActivity(SplashActivity1.class).create();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading", dialog.getTitleText());
        // The dialog must survive a back press, so the user cannot dismiss the loading step.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        controller.start().resume().visible();
        // Both loads fail, and 100 ms of looper time is enough to reach StarterActivity, with the
        // dialog closed by then.
        assertEquals(StarterActivity.class.getName(), nextScreenAfter(100));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void facebookFillShowsTheAdAndItsDismissalOpensStarter() {
        AdSettings.fill = true;
        Robolectric.buildActivity(SplashActivity1.class).setup();
        // The latest dialog is the loading one, and the interstitial's show-and-dismiss must close
        // it on the way to StarterActivity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(StarterActivity.class.getName(), nextScreenAfter(100));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void offlineOpeningGoesStraightToStarter() {
        offline();
        Robolectric.buildActivity(SplashActivity1.class).setup();
        // Offline, no dialog is ever created and the starter opens at once.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(StarterActivity.class.getName(), nextScreenAfter(100));
    }
}
