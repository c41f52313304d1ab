/*
 * Shows a waiting screen with a native ad for six seconds, then opens one of two calling screens
 * and finishes itself. onCreate reads the intent extras, starts the native ad load and posts a
 * delayed task that picks the next screen and passes the "videourl" extra on unchanged. The
 * handler field is shared with onDestroy, which cancels that task and releases the loaded ad.
 */
package com.zalrito.allvideodownloader.videocall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrito.allvideodownloader.R;
import com.zalrito.allvideodownloader.videoplayer.utils.PreferenceManager;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ConnectingActivity extends AppCompatActivity {

    NativeTemplateStyle styles;
    private TemplateView template;
    private UnifiedNativeAd nativeAd;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, so the
     * delayed task runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connecting);
        // A missing extra defaults to 0, so only an explicit value of 1 leads to
        // CallingScreenActivity3 and every other value, absence included, leads to
        // CallingScreenActivity2.
        int decidingActivity=getIntent().getIntExtra("decidingActivity",0);
        // Null when the extra is absent; it is forwarded as is.
        String videourl=getIntent().getStringExtra("videourl");

        loadGglNativeAd();
        // Fires 6000 ms after creation, whether or not the native ad has loaded, unless the
        // screen is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(decidingActivity!=1) {
                    Intent intent = new Intent(ConnectingActivity.this, CallingScreenActivity2.class);
                    intent.putExtra("videourl", videourl);
                    startActivity(intent);
                }
                else{
                    Intent intent = new Intent(ConnectingActivity.this, CallingScreenActivity3.class);
                    intent.putExtra("videourl", videourl);
                    startActivity(intent);
                }
                // Finishing after starting the next screen removes this screen from the back
                // stack, so Back from the calling screen does not land here.
                finish();
            }
        }, 6000);
    }
    private void loadGglNativeAd() {
        template = findViewById(R.id.my_template);
        styles = new NativeTemplateStyle.Builder().build();
        AdLoader adLoader = new AdLoader.Builder(ConnectingActivity.this, PreferenceManager.nativeAdUnitGgl)

                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Kept in a field only so onDestroy can destroy it.
                        nativeAd = unifiedNativeAd;
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);
                    }
                })
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, so the delayed
        // navigation cannot start an activity after this screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

}
