package ui;

import android.widget.SeekBar;

import com.mireria.icaller.ActivitySettingFake;

/**
 * Delay slider of the fake call settings: the chosen number of seconds is kept and shown.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ActivitySettingFake activity;

    public SeekBarListener(ActivitySettingFake activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.progress = progress;
        activity.tv.setText(progress + "s");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
