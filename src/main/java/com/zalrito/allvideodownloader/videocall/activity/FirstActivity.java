/*
 * Home screen that shows a banner and a native ad, preloads a Google interstitial, and offers
 * rate, start and share buttons. Start opens SecondActivity, and if the interstitial is ready it
 * first shows a one-second progress dialog and then shows the ad over the new screen. On first
 * runs it shows a notice dialog and a privacy-policy dialog; acceptance of each is stored as a
 * boolean flag in the "MY_PREF" preferences file, so each dialog returns on every launch until it
 * is accepted. The terms-and-privacy text is built with clickable spans that open web pages.
 */
package com.zalrito.allvideodownloader.videocall.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.zalrito.allvideodownloader.R;
import com.zalrito.allvideodownloader.videocall.extra.AdsId;
import com.zalrito.allvideodownloader.videoplayer.utils.PreferenceManager;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class FirstActivity extends AppCompatActivity {
    /**
     * Tag for the Audience Network interstitial logs.
     */
    private final String TAG = FirstActivity.class.getSimpleName();

    ImageView btn_rate, btn_start, btn_share;
    public Dialog dialog;
    TextView tv;
    InterstitialAd interstitialAd;
    /**
     * One-shot flag: only the first dismissal of the Audience Network interstitial triggers a
     * reload.
     */
    private boolean shouldLoadAd = true;

    private static final int MAX_NUMBER_OF_RETRIES = 3;
    /**
     * Counts load errors for the whole life of the activity; nothing shown resets it, so after
     * errors there are at most three reloads in total.
     */
    private int retryCount = 0;
    NativeTemplateStyle styles;
    private TemplateView template, template2;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private ProgressDialog pdialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // Must run after setContentView because it looks up the banner container and the native
        // template in the inflated layout.
        loadads();

        pdialog = new ProgressDialog(this);
        pdialog.setMessage("Showing ads please wait");
        // Not cancelable, so the user cannot dismiss it during the one-second wait before the ad.
        pdialog.setCancelable(false);

        loadGglInterstitial();

        customTextView(findViewById(R.id.pptctext));

        btn_rate = findViewById(R.id.rate);
        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateAlert();

            }
        });

        btn_start = findViewById(R.id.start);
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is asynchronous, so isLoaded stays false until the request completes;
                // until then the button navigates at once with no ad.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    pdialog.show();
                    // After 1000 ms the dialog is closed, SecondActivity is started, and then the
                    // interstitial is shown, so the ad appears on top of the new screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Guards against dismissing a dialog that is no longer showing.
                            if (pdialog.isShowing())
                                pdialog.dismiss();

                            startActivity(new Intent(FirstActivity.this, SecondActivity.class));
                            mInterstitialAd.show();

                        }
                    }, 1000);
                } else {
                    startActivity(new Intent(FirstActivity.this, SecondActivity.class));
                }

            }
        });

        btn_share = findViewById(R.id.share);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareapp();
            }
        });




        // Each check reads its own flag, so on a first run both dialogs are created, the notice
        // first and then the privacy policy.
        if (!isNoticeAccepted()) {
            showNotice();
        }

        if(!isPolicyAccepted()){
            privacypolicy();
        }
    }

    private void loadGglInterstitial() {
        // No listener is attached, so once this ad has been shown nothing in the class loads a
        // replacement.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(PreferenceManager.intretitialAdUnitGgl);
        Log.e("", "addGglIntertitialAd: " + PreferenceManager.intretitialAdUnitGgl);

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Loads an Audience Network interstitial. The listener reloads once after the
     * first dismissal and up to MAX_NUMBER_OF_RETRIES times after errors.
     */
    private void loadFBInterstitial() {

        interstitialAd = new InterstitialAd(this, AdsId.fb_interstrial);

        com.facebook.ads.InterstitialAdListener interstitialAdListener = new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");

                // Example: the first dismissal sets the flag to false and reloads; any later
                // dismissal leaves the ad as it is.
                if (shouldLoadAd) {
                    shouldLoadAd = false;
                    interstitialAd.loadAd();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Example: errors one, two and three each reload and raise the count to 3; a
                // fourth error fails the check and stops the retries.
                if (retryCount < MAX_NUMBER_OF_RETRIES) {
                    retryCount++;
                    interstitialAd.loadAd();
                }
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
        // The listener is attached through the load config, so it also handles the reloads
        // triggered inside the listener.
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd
                .buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();


        interstitialAd.loadAd(loadAdConfig);
    }

    void loadads() {
        AdView adView = new AdView(FirstActivity.this);
        // SMART_BANNER sizes the banner to the screen width; the AdView is created in code and
        // added to the LinearLayout with id adView.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(PreferenceManager.bannerAdUnitGgl);
        adView.loadAd(new AdRequest.Builder().build());
        LinearLayout layout = findViewById(R.id.adView);
        layout.addView(adView);

        template2 = findViewById(R.id.my_template2);
        styles = new NativeTemplateStyle.Builder().build();

        tv = findViewById(R.id.primary);
        // Selecting the view lets it scroll if its layout gives it marquee ellipsizing.
        tv.setSelected(true);

        AdLoader adLoader2 = new AdLoader.Builder(FirstActivity.this, PreferenceManager.nativeAdUnitGgl)

                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Styles are built once before the request, so the callback only applies
                        // them and binds the ad.
                        template2.setStyles(styles);
                        template2.setNativeAd(unifiedNativeAd);

                    }
                })
                .build();

        adLoader2.loadAd(new AdRequest.Builder().build());

    }

    public void addGglIntertitialAd() {
        // Replaces whatever interstitial the field held with a new instance, which the start
        // button then checks.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        mInterstitialAd.setAdUnitId(PreferenceManager.intretitialAdUnitGgl);

        Log.e("thhhhhhhhhhhh", "addGglIntertitialAd: " + PreferenceManager.intretitialAdUnitGgl);

        // Both callbacks only delegate to the superclass, so a failed load is neither retried nor
        // reported.
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


    }

    public void setPref() {
        // Both consent flags live in the same private "MY_PREF" file and default to false when
        // never written; apply() writes to disk in the background.
        SharedPreferences sharedPreferences = getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isPolicy", true);
        editor.apply();
    }

    public boolean isPolicyAccepted() {
        SharedPreferences sharedPreferences = getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isPolicy", false);
    }

    public boolean isNoticeAccepted() {
        SharedPreferences sharedPreferences = getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isNotice", false);
    }

    public void setNoticePref() {
        SharedPreferences sharedPreferences = getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isNotice", true);
        editor.apply();
    }


    public void showNotice() {
        // The flag is set only from the accept button; a Dialog is cancelable by default, so
        // closing it with Back leaves the flag false and the notice appears again on the next
        // launch.
        dialog = new Dialog(this, R.style.Transparent);
        dialog.setContentView(R.layout.notice);
        dialog.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setNoticePref();
            }
        });


        // Showing a window on a finishing activity can fail, so the dialog is skipped in that
        // case.
        if (!isFinishing()) {
            dialog.show();
        }


    }

    /**
     * Custom TextView
     */
    private void customTextView(TextView textView) {

        String warn = getString(R.string.warn);
        String termsofuse = getString(R.string.termsofuse);
        String and = getString(R.string.and);
        String pp = getString(R.string.pp);
        // The final text is warn, space, terms, space, and-word, space, policy-name; each link
        // span is placed right after its part is appended, while the end of the builder still
        // marks that part's end.
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(warn + " ");


        spanTxt.append(termsofuse);
        // Example: with warn "Read" and terms "Terms", the builder is "Read Terms" (length 10), so
        // the span covers indices 5 to 10, exactly "Terms".
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://terms.example/home")));

            }
        }, spanTxt.length() - termsofuse.length(), spanTxt.length(), 0);
        // The colour span starts at the fixed index 71, not at an offset derived from the strings,
        // and runs to the current end of the terms text; the flags of 0 are passed as is.
        spanTxt.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 71, spanTxt.length(), 0);
        spanTxt.append(" ").append(and);
        spanTxt.append(" ").append(pp);


        // The range is the length of " " plus pp, so the clickable area includes the space before
        // the policy name.
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://privacy.example/home"));

                startActivity(intent);

            }
        }, spanTxt.length() - (" " + pp).length(), spanTxt.length(), 0);
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spanTxt, TextView.BufferType.SPANNABLE);


    }

    private void privacypolicy() {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        WebView webView = view.findViewById(R.id.webview);

        // The policy page is a bundled HTML asset, so it loads without a network connection.
        webView.loadUrl("file:///android_asset/Live_Video_Chat_Girls_Random_Video_Chat.html");

        webView.setWebViewClient(new WebViewClient() {

            // Both overloads load the requested URL into this same WebView and return false, so
            // links stay inside the dialog; the first handles older platform calls and the second
            // newer ones.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Resets the scroll position to the top each time a page finishes loading.
                view.scrollTo(0, 0);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(FirstActivity.this, getString(R.string.network_error_message), Toast.LENGTH_SHORT).show();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog can only end through a button: accept stores the flag,
        // while decline finishes the activity without storing it, so the policy is shown again on
        // the next launch.
        builder.setTitle("Privacy Policy").setCancelable(false);
        builder.setView(view).setPositiveButton(getString(R.string.accept), (dialog, which) -> {
            setPref();
            dialog.dismiss();
        });
        builder.setNegativeButton(getString(R.string.decline), (dialog, which) -> {
            finish();
        });
        builder.show();

    }

    public void rateAlert() {
        final Dialog rankDialog = new Dialog(this, R.style.RateTheme);
        rankDialog.setContentView(R.layout.rating_layout);
        Button btn_rate = rankDialog.findViewById(R.id.rate_btn);
        Button btn_exit = rankDialog.findViewById(R.id.exit);
        rankDialog.setCancelable(true);
        final RatingBar ratingBar = rankDialog.findViewById(R.id.rating_bar);
        // The rating starts at 0, so pressing rate without choosing stars takes the thank-you
        // branch.
        ratingBar.setRating(0.0f);
        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ratings of 3 stars or more send the user to the store page; lower ratings only
                // show a toast. Both paths then close the dialog.
                if (ratingBar.getRating() >= 3.0) {
                    FirstActivity.this.goToPlayStore(getPackageName());
                    Toast.makeText(FirstActivity.this, "Please submit on play sotre", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(FirstActivity.this, "Submitted successfully thank You", Toast.LENGTH_SHORT).show();
                }
                rankDialog.dismiss();
            }
        });
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rankDialog.dismiss();
            }
        });
        rankDialog.show();
    }


    public void shareapp() {
        Resources appR = getResources();
        String txt = appR.getString(R.string.share_chooser_text);
        final String applink = "https://play.google.com/store/apps/details?id=";


        Intent sendIntent = new Intent();

        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp web");
        String email_txt_defult = "\n" + appR.getString(R.string.share_email_subject) + "\n\n";
        // The shared text is a newline, the share_email_subject string, a blank line, then the
        // store link ending in this app's package name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, email_txt_defult + applink + getPackageName() + " \n\n");
        PackageManager pm = getPackageManager();
        Intent waIntent = new Intent(Intent.ACTION_SEND);
        waIntent.setType("text/plain");
        Intent tmpintent = Intent.createChooser(sendIntent, txt);

        // Lists every activity that handles a plain-text ACTION_SEND, so that each one can be
        // offered in the chooser with its own label and icon.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(waIntent, 0);
        List<LabeledIntent> intents = new ArrayList<>();
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            final String packageName = ri.activityInfo.packageName;
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Web");

            String text = "\n" + appR.getString(R.string.share_email_subject) + "\n\n";
            intent.putExtra(Intent.EXTRA_TEXT, text + applink + getPackageName() + "\n\n");

            // Each LabeledIntent targets one component explicitly and carries the same subject and
            // text as the main share intent.
            intents.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
        }
        LabeledIntent[] extraIntents = intents.toArray(new LabeledIntent[intents.size()]);
        // EXTRA_INITIAL_INTENTS puts these targets in the chooser alongside the targets it
        // resolves for sendIntent itself.
        tmpintent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(tmpintent);
    }


    /**
     * Goto Playstore
     */
    public void goToPlayStore(String packageName) {

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        }

    }

}
