/*
 * Tests GirlVideosDashboardActivity against a MockWebServer. Each test starts the server, points
 * the feed client at it through the "feed.url" system property, and queues a response. It then
 * drives the main looper until the fetch has finished. The property must be set before the
 * activity is built, because ApiClient reads it each time it builds a client. The tests cover the
 * permission request, the rows built from the JSON, the intent that a tapped row sends, the
 * failure toast, and NewVideoDashBoardAdapter's tap callback on its own.
 */
package com.zalrito.allvideodownloader.videocall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalrito.allvideodownloader.R;
import com.zalrito.allvideodownloader.videocall.activity.ConnectingActivity;
import com.zalrito.allvideodownloader.videocall.activity.GirlVideosDashboardActivity;
import com.zalrito.allvideodownloader.videocall.adapter.NewVideoDashBoardAdapter;
import com.zalrito.allvideodownloader.videocall.extra.FeedObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Callback;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * The JSON has two entries, and the second has a null thumbnail. This lets the test show that
     * an entry without a thumbnail still gets a row and a drawable.
     */
    private static final String FEED = "[{\"video_url\":\"http://v/1.mp4\",\"thumbnail_url\":\"http://v/1.png\"},"
            + "{\"video_url\":\"http://v/2.mp4\",\"thumbnail_url\":null}]";

    /**
     * JUnit makes a new instance for each test, so each test gets its own server and an empty
     * response queue.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheFeedAtTheTestServer() throws Exception {
        server.start();
        // url("/") gives a base ending in a slash, which Retrofit requires of a base URL.
        System.setProperty("feed.url", server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        // Clearing the property makes later clients fall back to ApiClient's default base.
        System.clearProperty("feed.url");
        server.shutdown();
    }

    /** Runs the main looper, frames included, until the fetch has come back and hidden the spinner. */
    private GirlVideosDashboardActivity openDashboard() throws InterruptedException {
        GirlVideosDashboardActivity activity = Robolectric.buildActivity(GirlVideosDashboardActivity.class).setup().get();
        View spinner = activity.findViewById(R.id.progressBar1);
        // Polls up to 400 times. Each pass sleeps 10 ms of real time so the HTTP call on its own
        // thread can finish, then advances the looper 20 ms so the main-thread callback runs. The
        // loop stops as soon as the spinner is no longer VISIBLE, so the worst case is about 4 s
        // of real waiting.
        for (int i = 0; i < 400 && spinner.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A further 100 ms lets the RecyclerView lay out its rows after the adapter is set, so the
        // child counts that follow are ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Fails here if the spinner was still showing after the whole polling budget.
        assertEquals(View.GONE, spinner.getVisibility());
        return activity;
    }

    @Test
    public void dashboardAsksForPermissionsListsTheFeedAndOpensATappedEntry() throws Exception {
        server.enqueue(new MockResponse().setBody(FEED));
        GirlVideosDashboardActivity activity = openDashboard();
        // The client asks for "feed" relative to the base, so the server sees the path "/feed".
        assertEquals("/feed", server.takeRequest().getPath());

        // The first started activity is the runtime permission request. Its names extra must list
        // camera, read storage and write storage, in that order.
        Intent permissions = shadowOf(activity).getNextStartedActivity();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissions.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));

        RecyclerView list = activity.findViewById(R.id.recycler);
        // There is one row per feed entry, so two entries give two children.
        assertEquals(2, list.getChildCount());
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.imageview)).getDrawable());
        // Tapping the second row must send that entry's video URL and decidingActivity 2 to
        // ConnectingActivity. ScreensTest shows that the value 2 leads to CallingScreenActivity2.
        list.getChildAt(1).performClick();
        Intent connecting = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConnectingActivity.class.getName(), connecting.getComponent().getClassName());
        assertEquals("http://v/2.mp4", connecting.getStringExtra("videourl"));
        assertEquals(2, connecting.getIntExtra("decidingActivity", 0));
    }

    @Test
    public void failedFetchToastsAndAnErrorStatusListsNothing() throws Exception {
        // Retrofit delivers a 500 to onResponse, not onFailure. So an error status shows neither
        // an adapter nor a toast.
        server.enqueue(new MockResponse().setResponseCode(500));
        GirlVideosDashboardActivity activity = openDashboard();
        assertNull(((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter());
        assertNull(ShadowToast.getTextOfLatestToast());

        // With the server shut down, the connection is refused. Retrofit reports that through
        // onFailure, which shows the toast.
        server.shutdown();
        openDashboard();
        assertEquals("Error while loading data !", ShadowToast.getTextOfLatestToast());

        // A failure whose throwable carries no message is reported the same way.
        ShadowToast.reset();
        // Tries the activity's numbered nested classes, from $1 upward, until one implements
        // Retrofit's Callback. Its first constructor takes the activity as the outer instance, and
        // onFailure is called directly with a null call and an IOException that has no message.
        // The loop has no bound, so if no class implements Callback, Class.forName throws and the
        // test errors.
        for (int i = 1; ; i++) {
            Class<?> anonymous = Class.forName(GirlVideosDashboardActivity.class.getName() + "$" + i);
            if (Callback.class.isAssignableFrom(anonymous)) {
                Constructor<?> constructor = anonymous.getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                ((Callback<?>) constructor.newInstance(activity)).onFailure(null, new IOException());
                break;
            }
        }
        // The same fixed text is expected as for the refused connection, so the toast does not
        // depend on the throwable's message.
        assertEquals("Error while loading data !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newVideoAdapterShowsEachEntryAndReportsATap() {
        // A plain Activity hosts the list, so the adapter is tested apart from the dashboard and
        // with no network.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson parses the same JSON the Retrofit converter gets, so the JSON keys must match
        // FeedObject's field names.
        List<FeedObject> feed = Arrays.asList(new Gson().fromJson(FEED, FeedObject[].class));
        Object[] tapped = new Object[2];
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The listener writes the position and URL of the latest tap into the array, replacing the
        // previous tap.
        list.setAdapter(new NewVideoDashBoardAdapter(host, feed, (position, url) -> {
            tapped[0] = position;
            tapped[1] = url;
        }));
        host.setContentView(list);
        // Lets the list lay out after setContentView, so both rows exist before they are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        // Positions are zero-based. The second row gives 1 and the second URL, and tapping the
        // first row afterwards overwrites them with 0 and the first URL.
        assertArrayEquals(new Object[]{1, "http://v/2.mp4"}, tapped);
        list.getChildAt(0).performClick();
        assertArrayEquals(new Object[]{0, "http://v/1.mp4"}, tapped);
    }
}
