/*
 * Lists a remote video feed in a RecyclerView and, when an item is tapped, opens
 * ConnectingActivity with that item's video URL. onCreate shows a banner and a spinner, starts
 * loading a Google interstitial, asks for camera and storage permissions, and fires an
 * asynchronous Retrofit feed request whose callback hides the spinner and installs the adapter.
 * The tap handler prefers the full-screen ad tracked by PreferenceManager and falls back to this
 * activity's own interstitial.
 */
package com.zalrito.allvideodownloader.videocall.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.allvideodownloader.R;
import com.zalrito.allvideodownloader.videocall.Ads.AdsManager;
import com.zalrito.allvideodownloader.videocall.adapter.GirlDashBoardAdapter;
import com.zalrito.allvideodownloader.videocall.extra.FeedObject;
import com.zalrito.allvideodownloader.videocall.service.ApiClient;
import com.zalrito.allvideodownloader.videoplayer.utils.PreferenceManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Objects;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GirlVideosDashboardActivity extends AppCompatActivity implements GirlDashBoardAdapter.OnFeedListner {
    ProgressBar spinner;
    InterstitialAd mInterstitialAd;
    GirlDashBoardAdapter adapter;
    /**
     * Stays null until a successful response with a non-null body arrives, which replaces it
     * wholesale.
     */
    List<FeedObject> feed = null;
    RecyclerView mRecycler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_girl_videos_dashboard);

        spinner = findViewById(R.id.progressBar1);
        LinearLayout bannerAdView1 = findViewById(R.id.adView1);
        AdsManager.addGoogleBanner(GirlVideosDashboardActivity.this, bannerAdView1);
        spinner.setVisibility(View.VISIBLE);

        mInterstitialAd = new InterstitialAd(this);
        fullScreenAd();
        mRecycler=findViewById(R.id.recycler);
        // The permission request does not block the feed load below; both run at once, and the
        // feed is fetched whether or not access is granted.
        EasyPermissions. requestPermissions(
                this,
                "For the best Random Video Call experience, please Allow Permission",
                123,
                PERMISSIONS );
        getAllFeed();

    }

    /**
     * Field initializers run during construction, before onCreate, so this array is already filled
     * when requestPermissions reads it.
     */
    String PERMISSIONS[] = {
            Manifest.permission.CAMERA ,
            Manifest.permission.READ_EXTERNAL_STORAGE ,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The unit id must be set before the first loadAd call. Reloading in onAdClosed keeps an ad
     * ready for the next tap after each one is shown.
     */
    public void fullScreenAd() {
        mInterstitialAd.setAdUnitId(PreferenceManager.intretitialAdUnitGgl);
        requestForFullScreenAd();

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestForFullScreenAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
                super.onAdImpression();
            }


        });


    }

    /**
     * Each call sends a new ad request for the same interstitial object.
     */
    public void requestForFullScreenAd() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }
    public void getAllFeed(){
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so they can update views directly.
        ApiClient.getPlaybackVideoService().getFeedSecond().enqueue(
                new Callback<List<FeedObject>>() {

                    @Override
                    public void onResponse(Call<List<FeedObject>> call, Response<List<FeedObject>> response) {
                        Log.d("Suc:onResponse",response.toString());
                        // Hidden for every response, including HTTP errors; for a non-success
                        // status nothing else happens, so no toast appears and the list stays
                        // empty.
                        spinner.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            if (response.body() != null) {

                                Log.d("Suc:ishan",response.toString());
                                Log.d("Suc:body", response.body().toString());
                                feed = response.body();
                                Log.d("Suc:feed",feed.toString());
                                // The adapter reports taps back through OnFeedClick with the
                                // tapped item's video URL.
                                adapter=new GirlDashBoardAdapter(GirlVideosDashboardActivity.this, feed, GirlVideosDashboardActivity.this::OnFeedClick);
                                // A new adapter and layout manager are installed for each
                                // successful response, replacing any earlier list.
                                mRecycler.setLayoutManager(new LinearLayoutManager(GirlVideosDashboardActivity.this));
                                mRecycler.setAdapter(adapter);
                            } else {
                                Toast.makeText(GirlVideosDashboardActivity.this, "Error while loading data !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<List<FeedObject>> call, Throwable e) {
                        Toast.makeText(GirlVideosDashboardActivity.this, "Error while loading data !", Toast.LENGTH_SHORT).show();
                        spinner.setVisibility(View.GONE);
                        Log.e("Fai ishan: ",Objects.toString(e.getLocalizedMessage()));

                    }
                });
    }

    @Override
    public void OnFeedClick(int position, String urlVideo) {
        Intent intent = new Intent(this, ConnectingActivity.class);
        Log.e("putExtra videourl:", urlVideo);
        intent.putExtra("videourl", urlVideo);
        // ConnectingActivity also receives decidingActivity set to 2 alongside the URL.
        intent.putExtra("decidingActivity", 2);
        startActivity(intent);

        // The next screen has already been started; the ad held by PreferenceManager wins when it
        // reports loaded, otherwise the local interstitial is shown only if ready, and with
        // neither ready no ad appears.
        if (PreferenceManager.isFullScreenAdLoaded()) {
            PreferenceManager.ShowAds();
        } else {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

}
