/*
 * Tests each onboarding screen on its own. Each test opens the screen with a hand-built intent,
 * taps its buttons, and checks the target and extras of the next intent. It also checks the toasts
 * for refused input and the drawables on the selection rings and header images. The chain covered
 * runs from SecondActivity through ThirdActivity, MainActivity, GenderAfterActivity,
 * GetGender_Activity, GetName_Activity and ConnectActivity to the dashboard. It also covers
 * ConnectingActivity's timed hand-off and both call screens. Time for the delayed step is advanced
 * by hand on the main looper.
 */
package com.zalrito.allvideodownloader.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalrito.allvideodownloader.R;
import com.zalrito.allvideodownloader.videocall.activity.CallingScreenActivity2;
import com.zalrito.allvideodownloader.videocall.activity.CallingScreenActivity3;
import com.zalrito.allvideodownloader.videocall.activity.ConnectActivity;
import com.zalrito.allvideodownloader.videocall.activity.ConnectingActivity;
import com.zalrito.allvideodownloader.videocall.activity.GenderAfterActivity;
import com.zalrito.allvideodownloader.videocall.activity.GetGender_Activity;
import com.zalrito.allvideodownloader.videocall.activity.GetName_Activity;
import com.zalrito.allvideodownloader.videocall.activity.GirlVideosDashboardActivity;
import com.zalrito.allvideodownloader.videocall.activity.MainActivity;
import com.zalrito.allvideodownloader.videocall.activity.SecondActivity;
import com.zalrito.allvideodownloader.videocall.activity.ThirdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Builds an intent carrying at most one extra. An Integer value goes in as an int, any other
     * value is cast to String, and a null key with a non-Integer value adds no extra.
     */
    private static <T extends Activity> T open(Class<T> screen, String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (key != null) {
            intent.putExtra(key, (String) value);
        }
        // setup() runs the screen through create, start and resume and makes it visible, so the
        // screen is fully shown when returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Takes the oldest started intent not yet taken. If nothing was started, it is null and
        // getComponent throws, which fails the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int picture(Activity activity, int id) {
        // Reads back the resource id that the shown drawable was made from, so a test can tell
        // which ring or header image is in place.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void genderTapsSwapTheRingsAndLetsGoOpensThirdActivity() {
        SecondActivity activity = open(SecondActivity.class, null, null);
        // Choosing male gives the male ring btn_6 and the female ring btn_7. Choosing female swaps
        // them, so btn_6 marks the chosen side.
        activity.findViewById(R.id.male).performClick();
        assertEquals(R.drawable.btn_6, picture(activity, R.id.malering));
        assertEquals(R.drawable.btn_7, picture(activity, R.id.femalering));
        activity.findViewById(R.id.female).performClick();
        assertEquals(R.drawable.btn_7, picture(activity, R.id.malering));
        assertEquals(R.drawable.btn_6, picture(activity, R.id.femalering));

        activity.findViewById(R.id.letsgo).performClick();
        next(activity, ThirdActivity.class);
    }

    @Test
    public void thirdActivityRefusesABlankNameAndPassesAGivenOne() {
        ThirdActivity activity = open(ThirdActivity.class, null, null);
        EditText name = activity.findViewById(R.id.name);
        // Whitespace-only input counts as blank: three spaces get the toast, and nothing starts.
        name.setText("   ");
        activity.findViewById(R.id.letsgo).performClick();
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        name.setText("Ann");
        activity.findViewById(R.id.letsgo).performClick();
        // The typed name is passed on under the key "name".
        assertEquals("Ann", next(activity, MainActivity.class).getStringExtra("name"));
    }

    @Test
    public void mainActivityShowsTheNameAndOpensTheCategories() {
        MainActivity activity = open(MainActivity.class, "name", "Ann");
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        activity.findViewById(R.id.next).performClick();
        next(activity, GenderAfterActivity.class);
    }

    @Test
    public void eachCategoryOpensGetGenderWithItsName() {
        GenderAfterActivity activity = open(GenderAfterActivity.class, null, null);
        // Buttons and names are paired by index. Each tap opens GetGender_Activity with that
        // category's display name.
        int[] buttons = {R.id.sexygirls, R.id.videochat, R.id.livegirl, R.id.insidelive};
        String[] names = {"Sexy Girls", "Video Chat", "Live Girls", "Inside Live"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Each call to next takes one intent, so the four taps are checked in order.
            assertEquals(names[i], next(activity, GetGender_Activity.class).getStringExtra("name"));
        }
    }

    @Test
    public void getGenderNeedsAGenderBeforeGoingOn() {
        GetGender_Activity activity = open(GetGender_Activity.class, "name", "Live Girls");
        assertEquals("Live Girls", ((TextView) activity.findViewById(R.id.txt2)).getText().toString());
        // With no gender chosen, let's go only shows a toast.
        activity.findViewById(R.id.letsgo).performClick();
        assertEquals("Please Select Your Gender", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.image_female).performClick();
        // Picking female sets ring_select on its image and the plain ring on the male image.
        assertEquals(R.drawable.ring_select, picture(activity, R.id.image_female));
        assertEquals(R.drawable.ring, picture(activity, R.id.image_male));
        activity.findViewById(R.id.letsgo).performClick();
        next(activity, GetName_Activity.class);
    }

    @Test
    public void getGenderHeaderFollowsTheCategory() {
        String[] names = {"Sexy Girls", "Video Chat", "Live Girls", "Inside Live"};
        int[] headers = {R.drawable.girl_img_1, R.drawable.girl_img_2, R.drawable.girl_img_3, R.drawable.girl_img_4};
        for (int i = 0; i < names.length; i++) {
            // The category name is the failure message, so a mismatch names it. Category i expects
            // header girl_img_(i+1), for example "Live Girls" at index 2 expects girl_img_3.
            assertEquals(names[i], headers[i], picture(open(GetGender_Activity.class, "name", names[i]), R.id.top_image));
        }
        // without a "name" extra the title falls back to "User", which gets the fifth picture
        GetGender_Activity unnamed = open(GetGender_Activity.class, "other", "x");
        // The key "other" means an extra exists but "name" does not, which triggers the "User"
        // fallback.
        assertEquals("User", ((TextView) unnamed.findViewById(R.id.txt2)).getText().toString());
        assertEquals(R.drawable.girl_img_5, picture(unnamed, R.id.top_image));
    }

    @Test
    public void getNameRefusesAnEmptyNameAndPassesAGivenOne() {
        GetName_Activity activity = open(GetName_Activity.class, null, null);
        activity.findViewById(R.id.letsgo).performClick();
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.yourname)).setText("Bo");
        activity.findViewById(R.id.letsgo).performClick();
        assertEquals("Bo", next(activity, ConnectActivity.class).getStringExtra("name"));
    }

    @Test
    public void connectActivityShowsTheNameAndOpensTheDashboard() {
        ConnectActivity activity = open(ConnectActivity.class, "name", "Bo");
        assertEquals("Bo", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        activity.findViewById(R.id.next).performClick();
        next(activity, GirlVideosDashboardActivity.class);
    }

    @Test
    public void connectingOpensCallScreen2AfterSixSecondsAndFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectingActivity.class)
                .putExtra("videourl", "http://v/1.mp4").putExtra("decidingActivity", 2);
        ConnectingActivity activity = Robolectric.buildActivity(ConnectingActivity.class, intent).setup().get();
        // At 5.9 s nothing has started yet. The next 0.1 s reaches exactly 6 s, when the call
        // screen opens with videourl passed through and ConnectingActivity finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("http://v/1.mp4", next(activity, CallingScreenActivity2.class).getStringExtra("videourl"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void connectingOpensCallScreen3OnlyForDecidingActivity1() {
        // Only the value 1 selects the third call screen. With no extra at all, the screen opened
        // after the delay is CallingScreenActivity2.
        ConnectingActivity activity = open(ConnectingActivity.class, "decidingActivity", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        next(activity, CallingScreenActivity3.class);

        activity = open(ConnectingActivity.class, null, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        next(activity, CallingScreenActivity2.class);

        // Back before the delay ends: no call screen opens.
        ActivityController<ConnectingActivity> controller = Robolectric.buildActivity(ConnectingActivity.class).setup();
        // Going back and tearing the screen down before the 6 s are up must cancel the pending
        // hand-off.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Nothing is started, even after the full delay has passed.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void callScreensPlayTheVideoUntilEndCall() {
        // Both classes run the same checks, because CallingScreenActivity3 inherits everything
        // from CallingScreenActivity2. List.of needs Java 9 or later.
        for (Class<? extends CallingScreenActivity2> screen : java.util.List.of(CallingScreenActivity2.class, CallingScreenActivity3.class)) {
            CallingScreenActivity2 activity = open(screen, "videourl", "http://v/1.mp4");
            VideoView video = activity.findViewById(R.id.videoView);
            assertEquals("http://v/1.mp4", shadowOf(video).getVideoURIString());
            // The screen started playback in onCreate, so the video already reports that it is
            // playing.
            assertTrue(video.isPlaying());
            activity.findViewById(R.id.endcall).performClick();
            // End call finishes the screen it is tapped on.
            assertTrue(activity.isFinishing());
        }
    }
}
