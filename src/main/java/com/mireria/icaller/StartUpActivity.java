/*
 * Builds the first-run screen with a privacy checkbox, a privacy-policy link and a Get Started
 * card. The card starts disabled and gray. Changes to the checkbox go to CompoundCheckListener
 * mode 1, policy taps go to PrivacyClickListener, and card taps go to StartUpAcceptListener, each
 * of which is handed this activity. The interface language is set from App.instance before the
 * layout is inflated.
 */
package com.mireria.icaller;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.mireria.icaller.adsworld.App;

import app.ui2.CompoundCheckListener;
import app.ui2.PrivacyClickListener;
import app.ui2.StartUpAcceptListener;

import app.calls.ActivityInitializer;

import storage.AppPrefs;

public class StartUpActivity extends AppCompatActivity {
    public MaterialCheckBox privacyCheck;
    public MaterialCardView getStartedCard;
    public TextView privacyPolicyText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInitializer.createLocaleContext(this, App.instance.getSelectedLanguage());
        setContentView(R.layout.activity_start_up);

        this.privacyCheck = findViewById(R.id.checkPrivacy);
        TextView fakeView = findViewById(R.id.fakeView);
        ImageView logoImage = findViewById(R.id.ivLogo);
        TextView appNameText = findViewById(R.id.tvAppName);
        this.getStartedCard = findViewById(R.id.tvGetStarted);
        this.privacyPolicyText = findViewById(R.id.tvPrivacyPolicy);

        // AppPrefs.prefs is static and may still be null at this point, so the read is guarded.
        SharedPreferences sp = AppPrefs.prefs;
        if (sp != null) {
            sp.getBoolean("accept_terms", false);
        }

        this.privacyPolicyText.setLinkTextColor(getResources().getColor(R.color.c_selected));
        this.privacyPolicyText.setOnClickListener(new PrivacyClickListener(StartUpActivity.this));
        // Android does not deliver clicks to a disabled view. The StartUpAcceptListener attached
        // below fires only after something re-enables the card.
        this.getStartedCard.setEnabled(false);
        this.getStartedCard.setCardBackgroundColor(getColor(R.color.gray1));
        // Mode 1 of CompoundCheckListener receives this activity, so it can reach the public
        // getStartedCard field.
        this.privacyCheck.setOnCheckedChangeListener(new CompoundCheckListener(StartUpActivity.this, 1));
        this.getStartedCard.setOnClickListener(new StartUpAcceptListener(StartUpActivity.this));
    }
}
