package com.zalrito.allvideodownloader.videocall.service;

import android.os.Handler;
import android.os.Looper;

import com.zalrito.allvideodownloader.videocall.extra.FeedObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The feed server's client. Its base URL is the system property "feed.url", by default the feed
 * server on this machine.
 */
public class ApiClient {
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    public static PlaybackVideoService getPlaybackVideoService() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("feed.url", DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as they do on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(PlaybackVideoService.class);
    }

    public interface PlaybackVideoService {
        @GET("feed")
        Call<List<FeedObject>> getFeedSecond();
    }
}
