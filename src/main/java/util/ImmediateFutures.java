package util;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.mireria.icaller.Dialermodule.Activity.ParentCallAcitvity;
import com.mireria.icaller.Dialermodule.service.BlockCallService;

import java.io.File;

/**
 * Small shared helpers: the ring and music volumes the call screens save and restore, bringing the
 * call screen back to the front, and the image files the contact editor hands to the camera.
 */
public final class ImmediateFutures {

    private ImmediateFutures() {
    }

    public static int getVolume(Context context) {
        return getStreamVolume(context, AudioManager.STREAM_RING);
    }

    public static int getRingVolume(Context context) {
        return getVolume(context);
    }

    public static int getStreamVolume(Context context, int stream) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(stream);
    }

    /**
     * Sets the ring volume.
     */
    public static void setVolume(Context context, int volume) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, volume, 0);
    }

    /**
     * Sets the music volume.
     */
    public static void setStreamVolume(Context context, int volume) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public static void restoreVolume(Context context, int volume) {
        setVolume(context, volume);
    }

    public static void restoreStreamVolume(Context context, int volume) {
        setStreamVolume(context, volume);
    }

    /**
     * Puts back the ringer mode and the ring and music volumes BlockCallService saved when the
     * call came in, then forgets them. Values below 0 were never saved and are left alone.
     */
    public static void restoreAudio(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (BlockCallService.ringerMode > -1) {
            audio.setRingerMode(BlockCallService.ringerMode);
        }
        if (BlockCallService.ringVolume > -1) {
            setVolume(context, BlockCallService.ringVolume);
        }
        if (BlockCallService.musicVolume > -1) {
            setStreamVolume(context, BlockCallService.musicVolume);
        }
        BlockCallService.ringerMode = -1;
        BlockCallService.ringVolume = -1;
        BlockCallService.musicVolume = -1;
    }

    /**
     * Brings the call screen back to the front, for a call answered outside it.
     */
    public static void resumeApp(Context context) {
        Intent intent = new Intent(context, ParentCallAcitvity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * A new, not yet written image file in the app's pictures folder.
     */
    public static File createImageFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * A content URI for the file that other apps may write, served by the app's FileProvider.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
