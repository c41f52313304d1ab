/*
 * Acts as one step of the onboarding chain: it echoes the name typed on the previous screen, and
 * its button opens the video feed. The name is not forwarded, because the dashboard intent carries
 * no extras. This screen never finishes itself, so it stays on the back stack.
 */
package com.zalrito.allvideodownloader.videocall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrito.allvideodownloader.R;

/**
 * Shows the "name" extra from GetName_Activity and leads on to the video feed.
 */
public class ConnectActivity extends AppCompatActivity {
    TextView txt_name;
    Button btn_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);

        txt_name = findViewById(R.id.name);
        // A missing extra gives null, which TextView shows as an empty label.
        txt_name.setText(getIntent().getStringExtra("name"));

        btn_next = findViewById(R.id.next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No finish() follows, so pressing back on the dashboard returns here.
                startActivity(new Intent(ConnectActivity.this, GirlVideosDashboardActivity.class));
            }
        });
    }
}
