/*
 * Drives the launcher screen FirstActivity through its first-run notice and policy dialogs, its
 * terms line, the rating dialog, and the share and start buttons. Each test starts the screen
 * through the manifest's launch intent, so every test also confirms which activity the launcher
 * is. The "isNotice" and "isPolicy" flags in "MY_PREF" decide whether the dialogs come back.
 * Robolectric resets app state between tests, so each test starts with both flags unset. Within
 * one test, a second launch sees what the first one stored.
 */
package com.zalrito.allvideodownloader.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalrito.allvideodownloader.R;
import com.zalrito.allvideodownloader.videocall.activity.FirstActivity;
import com.zalrito.allvideodownloader.videocall.activity.SecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    /**
     * This is the asset page that the policy dialog's WebView loads. The test also opens the asset
     * itself to confirm it is packaged.
     */
    private static final String PRIVACY_PAGE = "Live_Video_Chat_Girls_Random_Video_Chat.html";

    /** Starts the manifest's launcher, as the home screen does. */
    private FirstActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails at once if the manifest's launcher activity changes.
        assertEquals(FirstActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(FirstActivity.class, launcher).setup().get();
    }

    private SharedPreferences prefs(Context context) {
        // The name must match the preferences file the activity writes its flags to, or every flag
        // check here reads false.
        return context.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
    }

    @Test
    public void termsLineLinksTermsAndPrivacyAndColoursFromTheTerms() {
        FirstActivity activity = launch();
        TextView line = activity.findViewById(R.id.pptctext);
        Spanned text = (Spanned) line.getText();
        String warn = activity.getString(R.string.warn);
        String terms = activity.getString(R.string.termsofuse);
        String pp = activity.getString(R.string.pp);
        // The line is built from four parts, warn, terms, "and" and privacy, joined by single
        // spaces, which gives three spaces in all.
        assertEquals(warn + " " + terms + " " + activity.getString(R.string.and) + " " + pp, text.toString());

        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // There are exactly two links. The first covers the terms text, and the second ends at the
        // end of the line, so it covers the privacy text.
        assertEquals(2, links.length);
        assertEquals(terms, text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals(text.length(), text.getSpanEnd(links[1]));
        // onClick is called directly with the line as its view. Each link starts a VIEW intent for
        // its own page.
        links[0].onClick(line);
        assertEquals("https://terms.example/home", shadowOf(activity).getNextStartedActivity().getDataString());
        links[1].onClick(line);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy.example/home", privacy.getDataString());

        // There is only one colour span. It starts just past warn and its space, so a 10-character
        // warn puts the start at 11. It ends where the terms link ends, so "and" and the privacy
        // words keep the default colour.
        ForegroundColorSpan[] accent = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, accent.length);
        assertEquals(warn.length() + 1, text.getSpanStart(accent[0]));
        assertEquals(text.getSpanEnd(links[0]), text.getSpanEnd(accent[0]));
        assertEquals(activity.getColor(R.color.colorAccent), accent[0].getForegroundColor());
    }

    @Test
    public void acceptedNoticeIsStoredAndNotShownAgain() {
        FirstActivity activity = launch();
        // On a first run, the notice dialog is showing and is held in the activity's dialog field.
        assertTrue(activity.dialog.isShowing());
        // Accepting closes the notice and stores isNotice as true.
        activity.dialog.findViewById(R.id.accept).performClick();
        assertFalse(activity.dialog.isShowing());
        assertTrue(prefs(activity).getBoolean("isNotice", false));

        // A second launch sees the stored flag and never builds the notice, so the field stays
        // null.
        assertNull(launch().dialog);
    }

    @Test
    public void acceptedPrivacyPolicyIsStoredAndNotShownAgain() throws Exception {
        FirstActivity activity = launch();
        // The latest dialog is the policy dialog rather than the notice, so the policy dialog is
        // created after the notice.
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        WebView page = policy.findViewById(R.id.webview);
        // The page comes from the app's assets folder, not from the network.
        assertEquals("file:///android_asset/" + PRIVACY_PAGE, shadowOf(page).getLastLoadedUrl());
        try (InputStream asset = activity.getAssets().open(PRIVACY_PAGE)) {
            // This only checks that the asset contains the heading phrase. readAllBytes needs Java
            // 9 or later.
            assertTrue(new String(asset.readAllBytes()).contains("Privacy Policy"));
        }

        policy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog buttons close the dialog through a posted message, so the looper must run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(policy.isShowing());
        assertTrue(prefs(activity).getBoolean("isPolicy", false));

        FirstActivity again = launch();
        // On relaunch with isPolicy stored but isNotice still unset, the latest dialog is the
        // notice. This shows the policy dialog was skipped.
        assertSame(again.dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void declinedPrivacyPolicyFinishesTheScreen() {
        FirstActivity activity = launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the posted button handling. Declining finishes the screen and leaves isPolicy
        // unset.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(prefs(activity).getBoolean("isPolicy", false));
    }

    @Test
    public void threeStarsOpenTheStorePage() {
        FirstActivity activity = launch();
        activity.findViewById(R.id.rate).performClick();
        android.app.Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(3);
        rating.findViewById(R.id.rate_btn).performClick();

        // Three stars start a VIEW intent for the app's store page and also close the rating
        // dialog.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.zalrito.allvideodownloader", store.getDataString());
        assertFalse(rating.isShowing());
    }

    @Test
    public void fewerStarsOnlyThankAndExitCloses() {
        FirstActivity activity = launch();
        activity.findViewById(R.id.rate).performClick();
        android.app.Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(2);
        rating.findViewById(R.id.rate_btn).performClick();
        // Two stars only show a thank-you toast and start nothing.
        assertEquals("Submitted successfully thank You", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Opening rating again shows a new dialog, and its exit button closes it without a rating.
        activity.findViewById(R.id.rate).performClick();
        rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.exit).performClick();
        assertFalse(rating.isShowing());
    }

    @Test
    public void shareOffersEachTextAppTheStoreLink() {
        FirstActivity activity = launch();
        // Registers one app that handles plain-text SEND, so the chooser gets exactly one initial
        // intent.
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.ShareActivity";
        chat.nonLocalizedLabel = "Chat";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);

        activity.findViewById(R.id.share).performClick();
        // Share starts a chooser whose title comes from a string resource and whose wrapped SEND
        // intent carries the app's store link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_chooser_text), chooser.getStringExtra(Intent.EXTRA_TITLE));
        String link = "https://play.google.com/store/apps/details?id=com.zalrito.allvideodownloader";
        String subject = activity.getString(R.string.share_email_subject);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped text is a newline, the subject, two newlines, the link, one space, then two
        // newlines.
        assertEquals("\n" + subject + "\n\n" + link + " \n\n", send.getStringExtra(Intent.EXTRA_TEXT));

        // There is one LabeledIntent for each app that resolves plain-text SEND, and it keeps that
        // app's package, label and component.
        Parcelable[] apps = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, apps.length);
        LabeledIntent app = (LabeledIntent) apps[0];
        assertEquals("com.example.chat", app.getSourcePackage());
        assertEquals("Chat", app.getNonLocalizedLabel());
        assertEquals(Intent.ACTION_SEND, app.getAction());
        assertEquals("com.example.chat.ShareActivity", app.getComponent().getClassName());
        // This per-app text has no space after the link, unlike the wrapped intent, so the two
        // texts are built separately and must be kept in step.
        assertEquals("\n" + subject + "\n\n" + link + "\n\n", app.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void startOpensSecondActivity() {
        FirstActivity activity = launch();
        activity.findViewById(R.id.start).performClick();
        // Start opens SecondActivity, and its extras are not checked.
        assertEquals(SecondActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
