/*
 * Starts the call video from the intent extra as soon as the screen is created, and closes the
 * screen on one tap. CallingScreenActivity3 inherits all of this, so any edit here changes both
 * call screens.
 */
package com.zalrito.allvideodownloader.videocall.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrito.allvideodownloader.R;

/**
 * Call screen: plays the "videourl" extra full screen until the end-call button closes it.
 */
public class CallingScreenActivity2 extends AppCompatActivity {
    VideoView videoView;
    Button btn_endcall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling_screen);

        videoView = findViewById(R.id.videoView);
        // The caller must supply the "videourl" extra. ConnectingActivity passes it on unchanged
        // from the tapped dashboard entry.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videourl")));
        // VideoView only records the wish to play here, and playback begins once the source is
        // prepared.
        videoView.start();

        btn_endcall = findViewById(R.id.endcall);
        btn_endcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ConnectingActivity has already finished itself, so closing this screen goes back
                // to the screen below it, which is the dashboard in the normal flow.
                finish();
            }
        });
    }
}
