package app.call.ui;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

import net.selnofen.s_2;
import za.b_2;
import threading.Context2;

/**
 * Branches that came into CallUiTask from library code: the Play tasks cancel listener (0), the
 * BottomSheetBehavior settling step (1), a thread-local flag (2), a callback release (3), the
 * AndroidAsync file and stream pumps (4, 5) and the OkHttp connection-pool cleanup (any other
 * kind). Nothing in the app builds a CallUiTask of these kinds, and they reach into those
 * libraries' private fields, so this class is kept out of the build.
 */
public final class LibraryTaskBranches implements Runnable {
    public final Object payload;
    public final int taskType;

    public LibraryTaskBranches(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                // The listener is checked and called while holding the same lock, so the check and
                // the call happen as one step.
                synchronized (((MessageRemoveListener) payload).lock) {
                    if (((MessageRemoveListener) payload).listener != null) {
                        ((RemovalCallback) ((MessageRemoveListener) payload).listener).onRemoved();
                    }
                }
                break;
            case 1: {
                k6.k_2 tracker = (k6.k_2) payload;
                tracker.c = false;
                if (((BottomSheetBehavior) tracker.b).M != null && ((BottomSheetBehavior) tracker.b).M.g()) {
                    tracker.a(tracker.d);
                } else if (((BottomSheetBehavior) tracker.b).L == BottomSheetBehavior.STATE_SETTLING) {
                    ((BottomSheetBehavior) tracker.b).D(tracker.d);
                }
                break;
            }
            case 2:
                ((ThreadLocal) ((Context2) payload).threadFlag).set(Boolean.TRUE);
                break;
            case 3: {
                ua.d_2 callback = ((ta.d_2) payload).G;
                if (callback != null) {
                    callback.p();
                }
                break;
            }

            case 4:
                try {

                    // The file channel is opened only on the first run and reused on later runs,
                    // so each run continues from where the previous one stopped.
                    if (((s_2)payload).E == null) {
                        ((s_2)payload).E = new FileInputStream( ((s_2)payload).A).getChannel();
                    }

                    // Finish writing the remaining buffers

                    if (!((s_2)payload).D.g()) {

                        k9.g_2.q( ((s_2)payload), ((s_2)payload).D);

                        // If they all couldn't be written, don't read any more

                        if (!((s_2)payload).D.g()) {
                            // The break leaves the whole switch, so the channel stays open and the
                            // copy resumes only when this task runs again.
                            break;
                        }
                    }

                    do {

                        // Each pass reads at most 8,192 bytes before handing them to D.
                        ByteBuffer byteBuffer = ta.o_2.h(8192);

                        // Read data into buffer and complete callback if end-of-file was reached

                        if (-1 == ((s_2)payload).E.read(byteBuffer)) {
                            ((s_2)payload).l(null);
                            // Reaching end of file completes through l(null). Any exception
                            // completes through l(e) instead.
                            break;
                        }

                        // Reset buffer position for writing
                        byteBuffer.flip();

                        // Write the whole buffer and continue if it was all written

                        ( ((s_2)payload).D).a(byteBuffer);

                        // Reading continues only while D.c is zero and C is false. Otherwise the
                        // loop stops and waits for a later run.
                        k9.g_2.q( ((s_2)payload), ((s_2)payload).D);
                    }
                    while ((( ((s_2)payload).D).c == 0) && !( ((s_2)payload).C));
                } catch (Exception e) {
                    ( ((s_2)payload)).l(e);
                }
                break;
            case 5:
                try {
                    // Output still pending from an earlier run is handed to y first. If B still
                    // reports false, this run stops without reading, and a later run continues the
                    // copy.
                    if (!((ta.o_2) ((b_2) payload).B).g()) {
                        ((ta.k_2) ((b_2) payload).y).h(new za.a_2(this, 0));
                        if (!((ta.o_2) ((b_2) payload).B).g()) {
                            break;
                        }
                    }

                    // The buffer size follows the last read. The first read gets at least 4,096
                    // bytes, and no buffer is ever larger than 262,144.
                    do {
                        // Allocate byte buffer, using previous size as advisory
                        ByteBuffer outputBuf = ta.o_2.h(
                                Math.min(
                                        Math.max( ((b_2) payload).x, 4096),
                                        262144 // 256KB limit between allocations
                                )
                        );

                        // Read data into buffer and complete callback if end-of-file was reached
                        int readLength = ((InputStream) ((b_2) payload).z).read( outputBuf.array());
                        // End of stream completes through b(null). Any exception completes through
                        // b(e), so both ways out share one completion path.
                        if (-1 == readLength) {
                            ( ((b_2) payload)).b(null);
                            break;
                        }

                        // Adjust the allocation advisor
                        ((b_2) payload).x = readLength * 2;

                        // Limit the buffer to the bytes read and write the entire buffer
                        outputBuf.limit(readLength);
                        ((ta.o_2) ((b_2) payload).B).a(outputBuf);

                        // Schedule the output handling task
                        ((ta.k_2) ((b_2) payload).y).h(new za.a_2(this, 1));
                    }
                    while ((((ta.o_2) ((b_2) payload).B).c == 0) && !( ((b_2) payload).w));
                } catch (Exception e) {
                    ( ((b_2) payload)).b(e);
                }
                break;
            default:
                // Evicts idle connections until none are left, waiting between passes
                while (true) {
                    // Each pass looks at every connection under the pool lock, then either evicts
                    // one connection or works out how long to wait before the next pass. A wait of
                    // -1 ends the loop, and with it this task.
                    re.g_2 pool = (re.g_2) payload;
                    long now = System.nanoTime();
                    long waitNanos;
                    cleanup: {
                        ue.a_2 longestIdle;
                        synchronized (pool) {
                            // Starting at Long.MIN_VALUE means the first idle connection found
                            // always becomes the longest-idle candidate.
                            long longestIdleDuration = Long.MIN_VALUE;
                            longestIdle = null;
                            int idleCount = 0;
                            int inUseCount = 0;
                            for (ue.a_2 connection : (ArrayDeque<ue.a_2>) pool.d) {
                                // A connection for which pool.a returns more than zero counts as
                                // in use and is never chosen for eviction.
                                if (pool.a(connection, now) > 0) {
                                    inUseCount++;
                                    continue;
                                }
                                idleCount++;
                                // Idle time is measured from connection.o. If o is 10 s before
                                // now, the connection has been idle for 10,000,000,000 ns.
                                long idleDuration = now - connection.o;
                                if (idleDuration > longestIdleDuration) {
                                    longestIdle = connection;
                                    longestIdleDuration = idleDuration;
                                }
                            }
                            waitNanos = pool.b;
                            // Nothing is evicted while the longest idle time is still under pool.b
                            // and the idle count is at most pool.a. Going over either limit evicts
                            // the longest-idle connection at once.
                            if (longestIdleDuration < waitNanos && idleCount <= pool.a) {
                                if (idleCount > 0) {
                                    // The wait lasts until the longest-idle connection reaches
                                    // pool.b. With pool.b at 300 s and 120 s already idle, the
                                    // next pass runs in 180 s.
                                    waitNanos -= longestIdleDuration;
                                    break cleanup;
                                }
                                // With only busy connections, the full pool.b is waited, because
                                // no idle connection can reach the limit sooner.
                                if (inUseCount > 0) {
                                    break cleanup;
                                }
                                // An empty pool clears pool.f and stops the loop. Something else
                                // has to start this task again once connections are added.
                                pool.f = false;
                                waitNanos = -1L;
                                break cleanup;
                            }
                            // Removal happens inside the lock, so no other thread can pick this
                            // connection between the count and the eviction.
                            pool.d.remove(longestIdle);
                        }
                        // This call runs after the lock is released, so other pool users are not
                        // blocked while it runs.
                        se.b_2.d(longestIdle.e);
                        // A wait of zero starts another pass straight away, because more
                        // connections may also be over the limits.
                        waitNanos = 0L;
                    }
                    if (waitNanos == -1L) {
                        return;
                    }
                    if (waitNanos > 0L) {
                        // Object.wait takes whole milliseconds plus 0 to 999,999 extra
                        // nanoseconds. For example, 1,234,567,890 ns splits into 1,234 ms and
                        // 567,890 ns.
                        long waitMillis = waitNanos / 1000000L;
                        long remainingNanos = waitNanos - 1000000L * waitMillis;
                        re.g_2 lockedPool = (re.g_2) payload;
                        // Waiting on the pool monitor releases the lock. A notify on the pool
                        // wakes the task early, and an interrupt is ignored; in both cases the
                        // next pass recomputes everything.
                        synchronized (lockedPool) {
                            try {
                                ((re.g_2) payload).wait(waitMillis, (int) remainingNanos);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
        }
    }
}
