/*
 * Shows a gender-choice screen that greets the user with the "name" extra, picks a header image
 * from that same string, and requires a tap on one of two ring images before the continue button
 * opens GetName_Activity. On creation it requests two native ads into template views and starts
 * loading one Google interstitial, which is shown only if it has finished loading when the button
 * is pressed. The flag field is the only state the three click listeners share: either image tap
 * sets it and the button checks it.
 */
package com.zalrito.allvideodownloader.videocall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.zalrito.allvideodownloader.R;
import com.zalrito.allvideodownloader.videoplayer.utils.PreferenceManager;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class GetGender_Activity extends AppCompatActivity {
    Button b_letsgo;
    ImageView male, female,topimage;
    TextView tv;
    private TemplateView template,template2;
    /**
     * Starts false through the constructor and is only ever set to true by an image tap, never
     * reset, so after any one choice the button always proceeds.
     */
    boolean flag;
    NativeTemplateStyle styles;
    String name;
    TextView textView;
    private final String TAG = MainActivity.class.getSimpleName();

    InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    private final boolean shouldLoadAd = true;
    private final int retryCount = 0;
    private static final int MAX_NUMBER_OF_RETRIES = 3;
    private ProgressDialog pdialog;
    public  GetGender_Activity() {
        flag = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mts_activity_set_gender);

        b_letsgo = findViewById(R.id.letsgo);

        textView=findViewById(R.id.txt2);
        // getExtras() must return a Bundle, so starting this screen with no extras at all throws
        // here; if the Bundle lacks "name" or maps it to null, getString returns "User", which
        // keeps the switch below non-null and lands in its default case.
        name = getIntent().getExtras().getString("name", "User");
        textView.setText(name);

        male = findViewById(R.id.image_male);
        female= findViewById(R.id.image_female);
        topimage= findViewById(R.id.top_image);

        addGglNativeAd();

        // The interstitial is created and requested once per onCreate; nothing in this class
        // reloads it after it has been shown.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(PreferenceManager.intretitialAdUnitGgl);

        if (mInterstitialAd != null && !mInterstitialAd.isLoaded()) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

        Log.e("thhhhhhhhhhhh", "addGglIntertitialAd: " + PreferenceManager.intretitialAdUnitGgl);

        // A String switch compares with equals, so only exact, case-sensitive matches pick
        // girl_img_1 to girl_img_4; for example "video chat" in lower case gets girl_img_5.
        switch (name) {

            case "Sexy Girls":
                topimage.setImageDrawable(getResources().getDrawable(R.drawable.girl_img_1));
                break;

            case "Video Chat":
                topimage.setImageDrawable(getResources().getDrawable(R.drawable.girl_img_2));
                break;

            case "Live Girls":
                topimage.setImageDrawable(getResources().getDrawable(R.drawable.girl_img_3));
                break;

            case "Inside Live":
                topimage.setImageDrawable(getResources().getDrawable(R.drawable.girl_img_4));
                break;
            default:
                topimage.setImageDrawable(getResources().getDrawable(R.drawable.girl_img_5));
        }

        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped image gets ring_select while the other is reset to ring, so at most
                // one of the two appears selected; the female listener mirrors this.
                male.setImageDrawable(getResources().getDrawable(R.drawable.ring_select));

                female.setImageDrawable(getResources().getDrawable(R.drawable.ring));

                flag = true;
            }
        });

        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                female.setImageDrawable(getResources().getDrawable(R.drawable.ring_select));

                male.setImageDrawable(getResources().getDrawable(R.drawable.ring));
                flag = true;
            }
        });

        b_letsgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next screen is started first and the interstitial is shown afterwards only
                // when already loaded; if it is still loading, navigation goes ahead without an
                // ad.
                if (flag) {
                    startActivity(new Intent(GetGender_Activity.this, GetName_Activity.class));

                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }

                } else {
                    Toast.makeText(GetGender_Activity.this, "Please Select Your Gender", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Requests two native ads from the same unit id, one per template, sharing one default style:
     * the my_template view is held in template2 and my_template2 in template.
     */
    private void addGglNativeAd() {
        template2 = findViewById(R.id.my_template);
        template = findViewById(R.id.my_template2);
        styles = new NativeTemplateStyle.Builder().build();
        tv = findViewById(R.id.primary);
        tv.setSelected(true);
        // Looks up the same top_image view that onCreate stores in topimage; the callback below
        // captures this local.
        ImageView imageView = findViewById(R.id.top_image);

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
                        // When the first ad arrives, the header image is hidden with INVISIBLE,
                        // which keeps its layout space, and template2 is shown instead; the second
                        // loader below only reveals template and leaves the header image alone.
                        imageView.setVisibility(View.INVISIBLE);
                        template2.setVisibility(View.VISIBLE);
                        super.onAdLoaded();
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

        AdLoader adLoader2 = new AdLoader.Builder(this, PreferenceManager.nativeAdUnitGgl)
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
                        template.setVisibility(View.VISIBLE);
                        super.onAdLoaded();
                    }
                })
                .build();

        adLoader2.loadAd(new AdRequest.Builder().build());

    }

}
