/*
 * Shows a translucent screen that displays an optional message from the "autostart" intent extra.
 * Tapping the root layout goes to TranslucentCloseListener.
 */
package com.mireria.icaller;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui2.TranslucentCloseListener;

public class TranslucentActivity extends AppCompatActivity {
    // UI references
    public RelativeLayout translucentLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translucent_activity);

        this.translucentLayout = findViewById(R.id.translayRel);
        TextView text = findViewById(R.id.text_trans);

        this.translucentLayout.setOnClickListener(new TranslucentCloseListener(TranslucentActivity.this));

        String autoStartMessage = getIntent().getStringExtra("autostart");
        // When the extra is absent, the text keeps whatever the layout defines.
        if (autoStartMessage != null) {
            text.setText(autoStartMessage);
        }
    }
}
