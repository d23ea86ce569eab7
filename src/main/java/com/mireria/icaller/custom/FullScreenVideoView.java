/*
 * Video view that mutes its player once prepared and takes its measured size from the incoming
 * measure specs rather than from the video.
 */
package com.mireria.icaller.custom;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView implements MediaPlayer.OnPreparedListener {

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor registers the muting listener. A view made with the context-only
        // constructor keeps its sound.
        setOnPreparedListener(this);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec,final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size VideoView computed from the video's proportions.
        setMeasuredDimension(widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {

        try {
            mediaPlayer.setVolume(0, 0);
        } catch (Exception e) {
        }
    }
}
