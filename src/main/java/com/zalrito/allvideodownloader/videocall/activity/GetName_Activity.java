/*
 * Collects a name and passes it as the "name" extra to ConnectActivity, rejecting blank or
 * whitespace-only input. Around that flow it keeps two interstitials: a Facebook one loaded in
 * onCreate with up to three retries, and a Google one used when the Facebook ad has failed too
 * often or is not ready. onRestart decides which ad to show each time the user comes back,
 * alternating its behaviour through shouldLoadAd. A native ad and a banner are also requested in
 * onCreate, and addGglNativeAd must run first because it creates the shared styles.
 */
package com.zalrito.allvideodownloader.videocall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zalrito.allvideodownloader.R;
import com.zalrito.allvideodownloader.videocall.Ads.AdsManager;
import com.zalrito.allvideodownloader.videocall.extra.AdsId;
import com.zalrito.allvideodownloader.videoplayer.utils.PreferenceManager;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class GetName_Activity extends AppCompatActivity {
    ImageView b_letsgo;
    private TemplateView template,template2;
    TextView tv;
    NativeTemplateStyle styles;
    EditText edt_name;
    boolean flag=false;
    String name;
    TextView textView;

    InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Flips on every onRestart: when true, the Facebook ad is tried first and the flag becomes
     * false; when false, only the Google ad is tried and the flag becomes true again.
     */
    private boolean shouldLoadAd = true;
    /**
     * Counts Facebook load failures; it is reset only in onCreate, not after a successful load, so
     * the retry budget of MAX_NUMBER_OF_RETRIES covers the whole life of this activity instance.
     */
    private int retryCount = 0;
    private final String TAG = MainActivity.class.getSimpleName();
    private static final int MAX_NUMBER_OF_RETRIES = 3;
    private ProgressDialog pdialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_name);

        addGglNativeAd();
        addGglBanner();

        edt_name=findViewById(R.id.yourname);

        b_letsgo=findViewById(R.id.letsgo);


        b_letsgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness test uses the trimmed text, so "   " is rejected; the text sent
                // below is untrimmed, so leading and trailing spaces still reach ConnectActivity.
                if (TextUtils.isEmpty(edt_name.getText().toString().trim())) {
                    Toast.makeText(GetName_Activity.this, "Please Enter Name", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(GetName_Activity.this, ConnectActivity.class);
                    intent.putExtra("name", edt_name.getText().toString());
                    startActivity(intent);
                }
            }
        });


        // The Google interstitial gets its unit id here but is not loaded yet; it is loaded only
        // after Facebook retries run out, after it closes, or from onRestart.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(PreferenceManager.intretitialAdUnitGgl);

        Log.e("thhhhhhhhhhhh", "addGglIntertitialAd: " + PreferenceManager.intretitialAdUnitGgl);

        interstitialAd = new InterstitialAd(this, AdsId.fb_interstrial);

        retryCount = 0;

        interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // A fresh Facebook ad is requested as soon as one is dismissed, so a later
                // onRestart can find one ready.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());

                // Worked trace: failures one to three each retry at once, raising retryCount to 1,
                // 2 and 3; the fourth failure skips the retry and requests the Google ad instead,
                // unless it is already loaded.
                if (retryCount < MAX_NUMBER_OF_RETRIES) {
                    retryCount++;
                    interstitialAd.loadAd();
                } else {
                    if (mInterstitialAd != null && !mInterstitialAd.isLoaded()) {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {}

            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onLoggingImpression(Ad ad) {}
        });


        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloads after the Google ad is closed so the next fallback in onRestart has an
                // ad ready.
                if (mInterstitialAd != null && !mInterstitialAd.isLoaded()) {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
                super.onAdClosed();
            }
        });

        // Initial Facebook request; the error listener above handles retries for this and each
        // later load.
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }

        // Non-cancelable so the user cannot dismiss the waiting message during the two-second
        // delay before the Facebook ad is shown.
        pdialog = new ProgressDialog(this);
        pdialog.setMessage("Showing Ad please wait");
        pdialog.setCancelable(false);

        edt_name=findViewById(R.id.yourname);

    }

    @Override
    protected void onRestart() {
        Log.d("taaaaaaaaaaaaa", "onResume: ");
        // Worked trace: on the first return with a Facebook ad loaded, the dialog shows for 2000
        // ms, then that ad is shown and the Google ad preloaded; with none loaded, the Google ad
        // is shown if ready, otherwise requested. The next return takes the else branch and only
        // tries the Google ad.
        if (shouldLoadAd) {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                pdialog.show();
                // A Handler built without a Looper uses the calling thread's, which is the main
                // thread inside onRestart, so the Runnable may touch the dialog and show the ad.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (pdialog.isShowing()) {
                            pdialog.dismiss();
                        }
                        interstitialAd.show();
                        if (mInterstitialAd != null && !mInterstitialAd.isLoaded()) {
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    }
                }, 2000);
            } else {

                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else if (mInterstitialAd != null && !mInterstitialAd.isLoaded()) {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }

            shouldLoadAd = false;
        } else {
            shouldLoadAd = true;

            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else if (mInterstitialAd != null && !mInterstitialAd.isLoaded()) {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
        super.onRestart();
    }

    private void addGglBanner() {
        // The banner is built and loaded by AdsManager into the adView3 container.
        LinearLayout bannerAdView = findViewById(R.id.adView3);
        AdsManager.addGoogleBanner(GetName_Activity.this, bannerAdView);
    }

    /**
     * Requests one more native ad from the shared unit id and binds it into template with the
     * styles created in addGglNativeAd.
     */
    void loadGglnative2() {


        template.setVisibility(View.VISIBLE);

        AdLoader adLoader = new AdLoader.Builder(this, PreferenceManager.nativeAdUnitGgl)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd
                                                                unifiedNativeAd) {
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {


                        super.onAdLoaded();
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());


    }

    private void addGglNativeAd() {
        // Only the my_template view is bound here, held in template2; tv is selected the same way
        // as on the gender screen.
        template2 = findViewById(R.id.my_template);
        styles = new NativeTemplateStyle.Builder().build();
        tv = findViewById(R.id.primary);
        tv.setSelected(true);
        AdLoader adLoader = new AdLoader.Builder(this, PreferenceManager.nativeAdUnitGgl)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd
                                                                unifiedNativeAd) {
                        template2.setStyles(styles);
                        template2.setNativeAd(unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {


                        super.onAdLoaded();
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());


    }
}
