/*
 * Runs a home screen of six tiles, each of which opens another screen by class, and fills two ad
 * slots with fallbacks. The native slot asks Facebook first, with this activity as the listener;
 * on error, onError loads a StartApp native ad whose image goes into imgFreeApp and enables it.
 * The banner slot tries a Facebook banner, then an AdMob smart banner, then a StartApp banner, and
 * each is added to adViewContainer only after the one before it fails. StartApp is initialized
 * before the layout is set. The back image and the system Back key both just finish the activity.
 */
package com.veldelix.tracking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veldelix.tracking.R;
import com.veldelix.tracking.Utils.AddOptimization;
import com.veldelix.tracking.Utils.CommonUtilities;
import com.veldelix.tracking.mobilelocator.NumberLocatorFragment;
import com.veldelix.tracking.slidingmenu.CallLogsFragment;
import com.veldelix.tracking.slidingmenu.ContactsFragment;
import com.veldelix.tracking.slidingmenu.ISDCodesFragment;
import com.veldelix.tracking.slidingmenu.STDCodesFragment;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

/**
 * Implementing the Facebook AdListener routes the native ad's callbacks to onError and onAdLoaded
 * below. The banner uses its own anonymous listener, so these methods receive only the native ad's
 * events.
 */
public class TilesActivityCopy extends AppCompatActivity implements AdListener {

    RecyclerView AllApps_recycler_view;
    AppCompatActivity activity;
    ImageView imgFreeApp;
    private LinearLayout llImageView1, llImageView2, llImageView4, llImageView5, llImageView6;
    CardView card_view;
    /**
     * Each instance holds its own, set in onCreate, so the ad stays bound to its own activity.
     */
    public NativeAd nativeAd;
    FrameLayout frameLayout;


    /**
     * Created with the activity object itself, before onCreate runs. It is asked to load only from
     * onError, after the Facebook native ad fails.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * First StartApp native ad received; it stays null until onReceiveAd gets a non-empty list.
     */
    private NativeAdDetails nativeAdDetails = null;

    /**
     * Back closes this screen the same way the back image does.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // StartApp is set up first, before the layout and before any StartApp banner or native ad
        // is loaded here.
        StartAppSDK.init(this, CommonUtilities.Startups, true);
        setContentView( R.layout.newhome);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        new AddOptimization(this);
        AddOptimization.loadADAudience();
        activity = this;
        llImageView1 = findViewById(R.id.llImageView1);
        llImageView2 = findViewById(R.id.llImageView2);
        llImageView4 = findViewById(R.id.llImageView4);
        llImageView5 = findViewById(R.id.llImageView5);
        llImageView6 = findViewById(R.id.llImageView6);
        card_view = findViewById(R.id.card_view);

        AllApps_recycler_view = findViewById(R.id.AllApps_recycler_view);
        frameLayout = findViewById(R.id.llAdContainer);
        imgFreeApp = findViewById(R.id.imgFreeApp);
        // A layout's android:enabled does not reach an ImageView, so it starts disabled here.
        imgFreeApp.setEnabled(false);
        try {
            // Exceptions while creating or starting the native ad are printed, and the screen
            // carries on without it. Load results arrive at onError or onAdLoaded.
            nativeAd = new NativeAd(this, CommonUtilities.BG_Native_KEY);
            nativeAd.setAdListener(this);
            nativeAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BannerAdd();

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        llImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), NumberLocatorFragment.class));
            }
        });
        llImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ContactsFragment.class));
            }
        });
        // Tile 3 uses a named inner listener class, which behaves like the anonymous listeners on
        // the other tiles.
        findViewById(R.id.llImageView3).setOnClickListener(new CallLogsClickListener());

        llImageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        llImageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), STDCodesFragment.class));
            }
        });
        llImageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ISDCodesFragment.class));
            }
        });
    }


    /**
     * Builds the Facebook home banner. Its view is added to adViewContainer only after it loads,
     * and its error callback starts the fallback chain.
     */
    private void BannerAdd() {
        final RelativeLayout RL_BannerAd = findViewById(R.id.adViewContainer);

        final AdView adView = new AdView(this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // The placement check limits the fallback to the home banner.
                if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_ON_HOME)) {

                    // Facebook banner failed: fall back to AdMob, then StartApp
                    final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
                    // SMART_BANNER lets AdMob size the banner to the screen width.
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();

                    adView.loadAd(adRequest);
                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            try {
                                // Clearing first leaves the AdMob banner as the only view in the
                                // container.
                                RL_BannerAd.removeAllViews();
                                RL_BannerAd.addView(adView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            // As the last fallback, the StartApp banner is added without clearing
                            // the container first.
                            Banner startAppBanner = new Banner(TilesActivityCopy.this);

                            RL_BannerAd.addView(startAppBanner);
                        }
                    });
                }


            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // The container stays empty while the Facebook banner loads; the view goes in only
                // on success.
                RL_BannerAd.addView(adView);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
            }
        });

        adView.loadAd();

    }

    /**
     * Called only for the native ad. It asks StartApp for one ad with its bitmap fetched
     * automatically, so onReceiveAd can show the image straight from the ad details.
     */
    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {

        // Facebook native ad failed: fall back to a StartApp native ad
        startAppNativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(1)
                        .setAutoBitmapDownload(true)
                        .setPrimaryImageSize(3),

                nativeAdListener);

    }

    /**
     * Listener for the StartApp native load that onError starts. The field is initialized with the
     * activity object, before any load can call it.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            // Only the first ad is used. With an empty list, nativeAdDetails keeps its earlier
            // value, which is null on the first call, and nothing is shown.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list
            if (ads.size() > 0) {
                nativeAdDetails = ads.get(0);
            }
            if (nativeAdDetails != null) {
                // The impression is reported to StartApp before the ad's image is shown.
                nativeAdDetails.sendImpression(TilesActivityCopy.this);

                if (imgFreeApp != null) {
                    // imgFreeApp is enabled only here, once a StartApp ad image is available to
                    // fill it.
                    imgFreeApp.setEnabled(true);
                    imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());

                }

            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {

        }
    };


    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // Rendering happens only for the native placement. The nativeAd field is rendered rather
        // than the ad argument, so that field must still hold the ad that loaded.
        if (ad.getPlacementId().equals(CommonUtilities.BG_Native_KEY)) {
            // The native ad is drawn with Facebook's HEIGHT_300 template and added to
            // llAdContainer.
            View adView = NativeAdView.render(this, nativeAd, NativeAdView.Type.HEIGHT_300);
            Log.e("Native Ad", "Loaded");
            frameLayout.addView(adView);
        }
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {

    }

    /**
     * Declared without static, so it can call the enclosing activity's startActivity to open
     * CallLogsFragment.
     */
    class CallLogsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(getApplicationContext(), CallLogsFragment.class));
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
