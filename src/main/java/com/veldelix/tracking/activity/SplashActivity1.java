/*
 * Shows an interstitial ad before moving on to StarterActivity. With a connection, it shows a
 * non-cancelable progress dialog and loads a Facebook interstitial; when that loads, the dialog is
 * closed and the ad shown, and closing the ad calls callHome. A Facebook error switches to an
 * AdMob interstitial, which is shown once loaded and calls callHome when it closes or fails to
 * load. Without a connection, callHome runs at once. The pDialog field is shared by these
 * callbacks and by callHome, and each of them dismisses it inside a try block.
 */
package com.veldelix.tracking.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.veldelix.tracking.R;
import com.veldelix.tracking.Utils.CommonUtilities;
import com.veldelix.tracking.exit.services.ConnectionDetector;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity1 extends Activity {
    /**
     * Each instance holds its own, so a finished activity is not kept alive through it.
     */
    private InterstitialAd interstitial;
    ConnectionDetector cd;
    /**
     * Facebook interstitial created in loadInterstitialAd; its onAdLoaded callback reads this
     * field to show it.
     */
    com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Set only by showProgressDialog, which runs only on the online path.
     */
    SweetAlertDialog pDialog;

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

        try {
            cd = new ConnectionDetector(this);
            // Online, navigation is left to the ad callbacks; offline, callHome is called
            // directly.
            if (cd.isConnectingToInternet())
            {
                showProgressDialog();
                loadInterstitialAd();
            } else {
                callHome();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits 100 ms, closes the progress dialog if there is one, opens StarterActivity and finishes
     * this activity so Back does not return to it. Every ad path that ends calls this method.
     */
    public void callHome() {
        new Handler().postDelayed(new Runnable() {

            public void run() {
                try {
                    // pDialog is null when the offline path reaches here without
                    // showProgressDialog having run. The resulting exception is caught, so
                    // navigation still happens.
                    pDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent ii = new Intent(SplashActivity1.this, StarterActivity.class);
                startActivity(ii);
                SplashActivity1.this.finish();
                SplashActivity1.this.overridePendingTransition(
                        R.anim.right_in,
                        R.anim.left_out);
            }
        }, 100); // delay in milliseconds
    }

    /**
     * The dialog is not cancelable, so Back cannot close it; it stays up until an ad loads or
     * callHome runs.
     */
    public void showProgressDialog() {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    public void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(this, CommonUtilities.BG_Interstitial_KEY);

        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Navigation starts only after the user closes the Facebook ad.
                callHome();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                Log.e("FB", "" + adError.getErrorMessage());
                // Any Facebook error hands over to AdMob. The progress dialog stays up until the
                // AdMob ad loads or callHome runs.
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    // The dialog is closed before show so it does not sit over the ad.
                    pDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                interstitialAd.show();
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        interstitialAd.loadAd();
    }

    /**
     * Builds an AdMob interstitial with the test device and starts loading it, then attaches a
     * listener that shows the ad on load and calls callHome when it closes or fails.
     */
    public void displayAdMobInAd() {

        try {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERSTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                callHome();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failed AdMob load also calls callHome, so the user still reaches
                // StarterActivity when both networks fail.
                callHome();
                Log.e("AM", "Add Error");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");
                try {
                    pDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Shows the AdMob ad only when isLoaded reports it ready; otherwise, or on an exception,
     * nothing happens.
     */
    public void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {

        }

    }
}
