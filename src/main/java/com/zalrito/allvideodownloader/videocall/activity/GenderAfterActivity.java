/*
 * Category screen with four image buttons. Each button opens GetGender_Activity with a "name"
 * extra naming the chosen category, then shows a Google interstitial that was preloaded in
 * onCreate. The page also shows a Google native ad and an Audience Network banner 250 high.
 * onRestart requests a new interstitial when none is loaded, and onDestroy destroys the banner.
 */
package com.zalrito.allvideodownloader.videocall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.zalrito.allvideodownloader.R;
import com.zalrito.allvideodownloader.videocall.extra.AdsId;
import com.zalrito.allvideodownloader.videoplayer.utils.PreferenceManager;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class GenderAfterActivity extends AppCompatActivity {

    ImageView btn1_sexygirls, btn2_videochat, btn3_livegirl, btn4_insidelive;

    /**
     * Created and loaded once in onCreate, reloaded in onRestart, and shown by all four buttons.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    TextView tv;
    NativeTemplateStyle styles;
    private TemplateView template2;
    /**
     * Kept in a field so onDestroy can destroy it.
     */
    private AdView adView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender_after);

        // Loading starts as soon as the screen is created so the ad has time to be ready before a
        // button is tapped.
        addGglIntertitialAd();
        addGglNativeAd();
        // The banner is created with the placement from AdsId.fb_rectbanner and added to its
        // container before its load is requested.
        adView = new AdView(this, AdsId.fb_rectbanner, AdSize.RECTANGLE_HEIGHT_250);

        LinearLayout adContainer = findViewById(R.id.banner250);
        adContainer.addView(adView);

        // Only errors are acted on, and they are only logged; no reload is attempted.
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                Log.d("devuser adview", "onError: "+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // The listener is attached through the load config, which is the only place it is
        // registered.
        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
        adView.loadAd(loadAdConfig);

        btn1_sexygirls = findViewById(R.id.sexygirls);
        btn2_videochat = findViewById(R.id.videochat);
        btn3_livegirl = findViewById(R.id.livegirl);
        btn4_insidelive = findViewById(R.id.insidelive);

        btn1_sexygirls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All four buttons open the same activity; only the "name" extra tells it which
                // category was chosen.
                Intent intent = new Intent(GenderAfterActivity.this, GetGender_Activity.class);
                intent.putExtra("name", "Sexy Girls");
                startActivity(intent);
                // show() is called after startActivity, so the interstitial appears over the newly
                // opened screen.
                mInterstitialAd.show();

            }
        });

        btn2_videochat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GenderAfterActivity.this, GetGender_Activity.class);
                intent.putExtra("name", "Video Chat");
                startActivity(intent);
                mInterstitialAd.show();

            }
        });

        btn3_livegirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GenderAfterActivity.this, GetGender_Activity.class);
                intent.putExtra("name", "Live Girls");
                startActivity(intent);
                mInterstitialAd.show();

            }
        });

        btn4_insidelive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GenderAfterActivity.this, GetGender_Activity.class);
                intent.putExtra("name", "Inside Live");
                startActivity(intent);
                mInterstitialAd.show();

            }
        });
    }

    private void addGglNativeAd() {

        template2 = findViewById(R.id.my_template2);
        styles = new NativeTemplateStyle.Builder().build();
        tv = findViewById(R.id.primary);
        // Selecting the view lets it scroll if its layout gives it marquee ellipsizing.
        tv.setSelected(true);
        AdLoader adLoader2 = new AdLoader.Builder(GenderAfterActivity.this, PreferenceManager.nativeAdUnitGgl)

                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The styles object is built before the request, so the callback only
                        // applies it and binds the ad.
                        template2.setStyles(styles);
                        template2.setNativeAd(unifiedNativeAd);

                    }
                })
                .build();
        adLoader2.loadAd(new AdRequest.Builder().build());
    }

    public void addGglIntertitialAd() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(PreferenceManager.intretitialAdUnitGgl);
        Log.e("thhhhhhhhhhhh", "addGglIntertitialAd: " + PreferenceManager.intretitialAdUnitGgl);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onRestart() {
        // onRestart runs when the stopped screen comes back, for example on Back from
        // GetGender_Activity; an ad that is still loaded is kept, and a new request is made only
        // when none is loaded.
        if (mInterstitialAd != null && !mInterstitialAd.isLoaded()) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Only the banner is destroyed here; the native ad and the interstitial are not released
        // in this method.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }
}
