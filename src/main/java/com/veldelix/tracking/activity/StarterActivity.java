/*
 * Shows the starter layout, and each press of its start button opens the tiles screen without
 * finishing this one.
 */
package com.veldelix.tracking.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.veldelix.tracking.R;

/**
 * Where the splash screens end; its button opens the home tiles.
 */
public class StarterActivity extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starter);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // StarterActivity.this supplies the Context, because inside the listener plain
                // this is the anonymous click listener.
                startActivity(new Intent(StarterActivity.this, TilesActivityCopy.class));
            }
        });
    }
}
