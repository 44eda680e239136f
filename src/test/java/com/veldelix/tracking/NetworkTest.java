/*
 * Robolectric tests of the connectivity toast and of the two-step address lookup in
 * GetLocationAsyntask. The lookup tries the device Geocoder first, then falls back to a web
 * geocoding request through Volley that GeocodeServer answers. Each result reaches the test
 * through the listener, which appends it to a synchronized list that Await polls while the main
 * looper runs.
 */
package com.veldelix.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.veldelix.tracking.compassmap.callback.GetLocationAsyntask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.GeocodeServer;

/** The network toast and the address lookup. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> updates = Collections.synchronizedList(new ArrayList<>());

    /**
     * Sets the active network, broadcasts CONNECTIVITY_ACTION and idles the main looper so the
     * registered receiver runs. Toast counts are cumulative, so it returns only the toasts this
     * change added.
     */
    private int toastsOnChangeTo(NetworkInfo network) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        int before = ShadowToast.shownToastCount();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.shownToastCount() - before;
    }

    private static NetworkInfo connected(int type) {
        // A connected, available network of the given type, with subtype 0.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void wifiOrMobileChangeToastsAndNoConnectionDoesNot() {
        assertEquals(1, toastsOnChangeTo(connected(ConnectivityManager.TYPE_WIFI)));
        assertEquals("Network turn on", ShadowToast.getTextOfLatestToast());
        assertEquals(1, toastsOnChangeTo(connected(ConnectivityManager.TYPE_MOBILE)));
        // Each call counts only its own toasts, and null stands for no active network at all.
        assertEquals(0, toastsOnChangeTo(null));
    }

    /** Robolectric's Geocoder, holding one address, for the Geocoder that the task makes itself. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "12 Park Street, Kolkata");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = OneAddressGeocoder.class)
    public void geocoderAddressLineGoesToTheListener() throws Exception {
        new GetLocationAsyntask(app, updates::add).execute(22.55, 88.35);
        // Exactly one update is expected, because a Geocoder hit skips the "Wait..." step and the
        // web request.
        assertTrue(Await.until(() -> updates.size() == 1, 10000));
        assertEquals("12 Park Street, Kolkata", updates.get(0));
    }

    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof NetworkDispatcher || t instanceof CacheDispatcher).count();
    }

    @Test
    public void withoutGeocoderResultWaitIsFollowedByTheWebAnswerAndTheQueueStops() throws Exception {
        GeocodeServer.start();
        // The Volley dispatcher threads alive before the request are counted, so the last wait can
        // check that the queue created for this lookup stops again.
        long threadsBefore = volleyThreads();
        new GetLocationAsyntask(app, updates::add).execute(28.63, 77.22);
        assertTrue(Await.until(() -> updates.size() == 2, 10000));
        // Without a Geocoder result, the task first reports "Wait...", then the formatted address
        // taken from the web answer.
        assertEquals("Wait...", updates.get(0));
        assertEquals("Connaught Place, New Delhi, Delhi 110001, India", updates.get(1));
        assertTrue(Await.until(() -> volleyThreads() == threadsBefore, 5000));
    }

    @Test
    public void webAnswerWithoutResultsLeavesWait() throws Exception {
        GeocodeServer.start();
        new GetLocationAsyntask(app, updates::add).execute(0.0, 0.0);
        // For these coordinates the server answers with no results, so only "Wait..." arrives; two
        // seconds with no second update counts as none coming.
        assertFalse(Await.until(() -> updates.size() > 1, 2000));
        assertEquals(Collections.singletonList("Wait..."), updates);
    }
}
