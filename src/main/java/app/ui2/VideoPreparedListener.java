package app.ui2;

import android.media.MediaPlayer;

/**
 * A theme video is ready to play: it loops, silently, behind the fake call (kind 0) and in the
 * theme preview (kind 1, and kind 2 after a download).
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object target;

    public VideoPreparedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.setLooping(true);
        player.setVolume(0f, 0f);
    }
}
