/*
 * Runs the app's first screen and decides where to go next. It initializes the Facebook SDK, shows
 * a progress bar, replaces the shared lists held in Common with empty ones and starts
 * SettingService. With a connection, checkFirstLaunch queues a one-time POST of the package name
 * on the first online launch and stores "false" in AppPrefs so later launches skip it; callHome
 * then opens SplashActivity1. Without a connection, callStarter opens StarterActivity. Both
 * navigations wait 500 ms and then finish this activity.
 */
package com.veldelix.tracking.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veldelix.tracking.R;
import com.veldelix.tracking.Utils.AppPrefs;
import com.veldelix.tracking.Utils.CommonUtilities;
import com.veldelix.tracking.exit.services.Common;
import com.veldelix.tracking.exit.services.ConnectionDetector;
import com.veldelix.tracking.exit.services.SettingService;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
    /**
     * Tag set on the download request, so it can be cancelled through RequestQueue.cancelAll with
     * the same tag.
     */
    private static final String TAG_REQUEST = "MY_TAG";
    public static String name = "";
    ConnectionDetector cd;
    JsonObjectRequest jsonObjRequest;
    private RequestQueue mVolleyQueue;
    AppPrefs objPref;
    /**
     * JSON body built in getDataSetDown before the request object exists, and read later by the
     * request's getBody override; while it is null, no body is sent.
     */
    String requestBody;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_splash);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);


        Display display = this.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();

        ProgressBar progressBar = this.findViewById(R.id.Progress_status_text);
        progressBar.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams imgparams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);

        objPref = new AppPrefs(this);
        cd = new ConnectionDetector(this);
        // The queue must exist before checkFirstLaunch runs, because getDataSetDown adds its
        // request to it.
        mVolleyQueue = Volley.newRequestQueue(this);
        try {
            // The static lists in Common are replaced with new empty ones on every launch of this
            // screen, so code that reads them later starts from empty lists; any exception here is
            // ignored.
            Common.allAppsArrayList = new ArrayList<>();
            Common.withBannersArrayList = new ArrayList<>();
            Common.withoutBannersArrayList = new ArrayList<>();
            Common.commonAllAppsArrayList = new ArrayList<>();
        } catch (Exception e) {

        }
        // SettingService is started on both the online and the offline path, before the route is
        // chosen.
        startService(new Intent(this, SettingService.class));
        try {
            // Online launches go through checkFirstLaunch to SplashActivity1, and offline ones go
            // straight to StarterActivity. If either call throws, the trace is printed and no
            // navigation is scheduled.
            if (cd.isConnectingToInternet()) {
                checkFirstLaunch();
            } else {
                callStarter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An empty stored flag, a single space or "true" all count as a first launch. Example: on a
     * fresh install the flag is empty, so the download report is queued, "false" is stored, and
     * the next online launch takes the else branch and only navigates. Offline launches never
     * reach this method, so the flag stays unset until the first online launch.
     */
    private void checkFirstLaunch() {

        if (objPref.getIsFirstTimeLoading().equals("") || objPref.getIsFirstTimeLoading().equals(" ") || objPref.getIsFirstTimeLoading().equals("true")) {

            // The request runs asynchronously on the Volley queue; the flag is stored and
            // navigation is scheduled without waiting for a reply.
            getDataSetDown();
            objPref.setIsFirstTimeLoading("false");
            callHome();
        } else {
            Log.e("Service", "Started from splashbg");
            callHome();
        }
    }

    /**
     * Posts the switch to SplashActivity1 500 ms later on a Handler for the current thread, which
     * is the main thread when called from onCreate. finish keeps the splash off the back stack,
     * and overridePendingTransition applies the slide animations.
     */
    public void callHome() {
        new Handler().postDelayed(new Runnable() {

            public void run() {
                Intent ii = new Intent(SplashActivity.this, SplashActivity1.class);
                startActivity(ii);
                SplashActivity.this.finish();
                SplashActivity.this.overridePendingTransition(
                        R.anim.right_in,
                        R.anim.left_out);

            }
        }, 500); // delay in milliseconds
    }

    /**
     * Same delayed switch as callHome but to StarterActivity, used when there is no connection so
     * the ad screen is skipped.
     */
    public void callStarter() {
        new Handler().postDelayed(new Runnable() {

            public void run() {
                Intent ii = new Intent(SplashActivity.this, StarterActivity.class);
                startActivity(ii);
                SplashActivity.this.finish();
                SplashActivity.this.overridePendingTransition(
                        R.anim.right_in,
                        R.anim.left_out);

            }
        }, 500); // delay in milliseconds
    }

    /**
     * Builds and queues a POST whose JSON body holds the package name under aId. The
     * JsonObjectRequest receives null as its JSON argument, so the body comes only from the
     * getBody override, which reads requestBody.
     */
    private void getDataSetDown() {

        String url = "http://appadmin.example/appAdmin/index.php/api/setdownload";

        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("aId", getApplicationContext().getPackageName());
            requestBody = jSONObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Uri.Builder http = Uri.parse(url).buildUpon();

        jsonObjRequest = new JsonObjectRequest(Request.Method.POST, http.toString(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                // Only a ServerError that carries a response has its body read: the bytes are
                // decoded with the charset from the response headers and parsed as JSON. A
                // decoding or parsing failure prints its stack trace.
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers));
                        JSONObject obj = new JSONObject(res);

                        Log.e("", "");
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }

                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
            }
        }) {


            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                try {
                    // A null requestBody sends no body; if encoding throws, the failure goes to
                    // VolleyLog.wtf and no body is sent either.
                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (Exception uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                    return null;
                }
            }
        };

        // Adding request to request queue
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The retry policy above gives each attempt a 30000 ms timeout, with Volley's default
        // retry count and backoff multiplier. The tag is set before the request is queued.
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);

    }
}
