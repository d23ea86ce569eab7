package app.calls2;

import android.os.Handler;
import android.os.Looper;

import app.call.ui.CallUiTask;
import com.mireria.icaller.adsworld.App;
import util.ImmediateFutures;

/**
 * Runnable whose work is picked by {@code kind}.
 */
public final class BackgroundTask implements Runnable {

    // =====================================================
    // INTERNAL STATE / FLAGS
    // =====================================================

    public final int kind;

    // ================= DATA =================
    public final OutgoingCallFragment fragment;

    // =====================================================
    // CONSTRUCTION
    // =====================================================

    public BackgroundTask (OutgoingCallFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run () {
        // Kind 0 brings the call screen back to the front and ignores failures. Kind 1 refreshes the audio
        // state on the current thread. Any other value hands this task to the main thread as kind
        // 11.
        switch (kind) {
            case 0:
                try {
                    ImmediateFutures.resumeApp(App.appInstance);
                } catch (Exception ignored) {}
                break;
            case 1:
                fragment.refreshAudioState();
                break;
            default:
                // Use main looper to update UI safely
                new Handler(Looper.getMainLooper()).post(new CallUiTask(11, this));
        }
    }
}
