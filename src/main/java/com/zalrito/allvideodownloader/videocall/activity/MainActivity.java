/*
 * Echoes the entered name, then moves on to the category screen without passing the name along. On
 * creation it also starts the full-screen ad request, which the dashboard shows later only if
 * loading has finished by then. The screen stays on the back stack after the button is tapped.
 */
package com.zalrito.allvideodownloader.videocall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrito.allvideodownloader.R;
import com.zalrito.allvideodownloader.videoplayer.utils.PreferenceManager;

/**
 * Greets the user by the "name" extra from ThirdActivity and leads on to the category picker. It
 * requests the app-wide full-screen ad.
 */
public class MainActivity extends AppCompatActivity {
    TextView txt_name;
    Button btn_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The request runs in the background and is stored in PreferenceManager's single static
        // slot. Each time this screen is created, that slot gets a new ad object, so an ad that
        // loaded but was never shown is dropped.
        PreferenceManager.loadFullScreenAd(this);

        txt_name = findViewById(R.id.name);
        txt_name.setText(getIntent().getStringExtra("name"));

        btn_next = findViewById(R.id.next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are attached, and this screen is not finished.
                startActivity(new Intent(MainActivity.this, GenderAfterActivity.class));
            }
        });
    }
}
