/*
 * Shows a screen where tapping one of two images swaps the drawables on their ring images to mark
 * the choice, and a go button that opens ThirdActivity and then shows an interstitial ad. onCreate
 * starts loading that interstitial and two native ads, and each native ad fills its own
 * TemplateView when it arrives. onRestart asks for a new interstitial when the current one is not
 * loaded. addGglIntertitialAd must run before the go button can be tapped, because the click
 * handler reads the interstitial field that it creates.
 */
package com.zalrito.allvideodownloader.videocall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrito.allvideodownloader.R;
import com.zalrito.allvideodownloader.videoplayer.utils.PreferenceManager;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class SecondActivity extends AppCompatActivity {
    EditText edt_name;
    ImageView male,female,malering,femalering;
    ImageView startVideoCall;
    /**
     * Created by addGglIntertitialAd. The go button handler and onRestart both read it.
     */
    private InterstitialAd mInterstitialAd;
    private TemplateView template, template2;
    /**
     * One default style object, shared by both native templates.
     */
    NativeTemplateStyle styles;
    /**
     * Set to selected in loadGglNativeAd. A TextView with marquee ellipsizing scrolls only while
     * it is selected.
     */
    TextView tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        male = findViewById(R.id.male);
        female = findViewById(R.id.female);
        malering = findViewById(R.id.malering);
        femalering = findViewById(R.id.femalering);
        startVideoCall = findViewById(R.id.letsgo);


        // The interstitial is created and starts loading here, before the click listener below is
        // attached, so the field is never null when that listener runs.
        addGglIntertitialAd();
        loadGglNativeAd();
        startVideoCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ThirdActivity is launched first, and the interstitial is shown right after it.
                startActivity(new Intent(SecondActivity.this,ThirdActivity.class));
                mInterstitialAd.show();
            }
        });

        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Choosing male gives the male ring btn_6 and the female ring btn_7. The female
               // listener below sets the reverse, so after either tap exactly one ring shows
               // btn_6.
               malering.setImageResource(R.drawable.btn_6);
               femalering.setImageResource(R.drawable.btn_7);
            }
        });
        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                malering.setImageResource(R.drawable.btn_7);
                femalering.setImageResource(R.drawable.btn_6);
            }
        });
    }

    /**
     * Runs when the activity comes back from being stopped, for example after ThirdActivity or the
     * ad is closed. A new request is sent only when the current ad is not loaded, so a loaded ad
     * that has not been shown is kept.
     */
    protected void onRestart() {
        if (mInterstitialAd != null && !mInterstitialAd.isLoaded()) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        super.onRestart();
    }
    /**
     * Replaces the field with a new InterstitialAd tied to this activity, sets the unit id from
     * PreferenceManager.intretitialAdUnitGgl and starts its first load.
     */
    public void addGglIntertitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(PreferenceManager.intretitialAdUnitGgl);
        Log.e("", "addGglIntertitialAd: " + PreferenceManager.intretitialAdUnitGgl);

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Looks up both templates and the scrolling text, then sends two separate native ad requests
     * with the same unit id. Each loader's callback fills only its own template, so the two can
     * arrive in either order.
     */
    private void loadGglNativeAd() {

        template = findViewById(R.id.my_template);
        template2 = findViewById(R.id.my_template2);
        styles = new NativeTemplateStyle.Builder().build();

        tv = findViewById(R.id.primary);
        tv.setSelected(true);



        // The template is filled by the unified native callback. The AdListener's onAdLoaded only
        // calls super and adds nothing.
        AdLoader   adLoader = new AdLoader.Builder(this, PreferenceManager.nativeAdUnitGgl)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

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

        // A second request, the same as the first except that its result goes into template2.
        AdLoader   adLoader2 = new AdLoader.Builder(this, PreferenceManager.nativeAdUnitGgl)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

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

        adLoader2.loadAd(new AdRequest.Builder().build());
    }
}
