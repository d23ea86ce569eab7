/*
 * Sets up a video frame-processing pipeline from a builder's context, clock and handler.
 * setSurface records the output surface and size, and start later reads that pending pair. Before
 * start runs, a caller must assign inputList, and videoSinkListener must be a
 * DefaultVideoSinkListener. start must run on a thread with a Looper, while state is 0. Failures
 * of type zzdl are wrapped in zzabn together with the track format. isActive reports whether state
 * is 1.
 */
package ads.core;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;

import app.measurement.Checks;

import com.google.android.gms.internal.ads.zzabn;
import com.google.android.gms.internal.ads.zzdl;

import java.util.List;
import java.util.Objects;

import strings.TextUtil;

public final class MediaPipeline {
    public final PipelineClock clock;
    public final Context context;
    public final PipelineHandler handlerWrapper;
    public VideoSinkListener videoSinkListener;
    public FrameProcessor frameProcessor;
    public List inputList;
    public Pair pendingSurface;
    public int state;

    public MediaPipeline(MediaPipelineBuilder builder) {
        context = builder.context;
        PipelineClock clock = builder.clock;
        // The clock and handler are required, so a builder missing either fails here rather than
        // later in start.
        Checks.checkNotNull(clock);
        this.clock = clock;
        PipelineHandler handlerWrapper = builder.handlerWrapper;
        Checks.checkNotNull(handlerWrapper);
        this.handlerWrapper = handlerWrapper;
        // Rounds 16 up to a power of two; 16 already has a single set bit, so the result is 16.
        int smallestPowerOfTwoAtLeast = (Integer.bitCount(16) == 1 ? 16 : Integer.highestOneBit((16 - 1)) * 2);
        long[] timestamps = new long[smallestPowerOfTwoAtLeast];
        FrameProcessorConfig videoFrameProcessorFactory = FrameProcessorConfig.DEFAULT;
        videoSinkListener = VideoSinkListener.DEFAULT;
        state = 0;
    }

    public final void start(TrackFormat format) {
        try {
            // start is only allowed from state 0.
            Checks.checkState(state == 0);
            // inputList is a public field that must be assigned before start.
            Checks.checkNotNull(inputList);
            VideoSinkListener listener = videoSinkListener;
            Looper myLooper = Looper.myLooper();
            Checks.checkNotNull(myLooper);
            // The frame processor is tied to the calling thread's Looper. The cast fails for any
            // other listener type.
            frameProcessor = ((DefaultVideoSinkListener) listener).createFrameProcessor(myLooper, null);

            // The format's color info is kept only when it is present and its transfer is 7 or 6.
            // Otherwise DEFAULT is used; for example, a transfer of 3 falls back to DEFAULT.
            ColorInfo colorInfo = (format.colorInfo != null
                    && ((format.colorInfo.colorTransfer == 7) || (format.colorInfo.colorTransfer == 6)))
                    ? format.colorInfo
                    : ColorInfo.DEFAULT;
            if (colorInfo.colorTransfer == 7) {
                Object outputColorInfo = ColorInfo.DEFAULT;
            }
            try {
                if (false) {
                    throw (zzdl) null;
                }
                PipelineClock pipelineClock = clock;
                Objects.requireNonNull(frameProcessor);
                SequenceIterator emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
                EmptySequence emptySequence = EmptySequence.INSTANCE;
                pipelineClock.initialize();
                Pair pair = pendingSurface;
                // A pending surface's size is null-checked through getClass, which throws on null.
                if (pair != null) {
                    Surface surface = (Surface) pair.first;
                    ((SurfaceSize) pair.second).getClass();
                }
                Context context = this.context;
                int sdkInt = VersionInfo.SDK_INT;
                if (sdkInt >= 29
                        && context.getApplicationInfo().targetSdkVersion >= 29
                        && sdkInt == 30) {
                    String model = VersionInfo.MODEL;
                    if (!TextUtil.areEqual(model, "moto g(20)")) {
                        TextUtil.areEqual(model, "");
                    }
                }
                throw null;
            } catch (zzdl e) {
                throw new zzabn(e, format);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final void setSurface(Surface surface, SurfaceSize size) {
        Pair pair = pendingSurface;
        // The pair is replaced only when the surface or the size differs from the stored pair, so
        // repeating the same call is a no-op.
        if (!(pair != null && ((Surface) pair.first).equals(surface)
                && ((SurfaceSize) pendingSurface.second).equals(size))) {
            pendingSurface = Pair.create(surface, size);
            // Null-checks the size on the replace path.
            size.getClass();
        }
    }

    public final boolean isActive() {
        return this.state == 1;
    }

    /**
     * At each call T is inferred as RuntimeException, so the compiler accepts throwing any
     * throwable. The return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
