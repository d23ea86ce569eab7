package ui;

import android.view.View;

import com.mireria.icaller.ActivitySettingFake;

/**
 * Back area at the top left of the fake call settings: leaves the screen without scheduling.
 */
public final class LayoutClickListener implements View.OnClickListener {
    public final ActivitySettingFake activity;

    public LayoutClickListener(ActivitySettingFake activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
