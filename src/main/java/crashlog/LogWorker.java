package crashlog;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes log lines on its own single thread. It keeps the newest lines, up to MAX_CHARS characters,
 * each prefixed with its time in milliseconds since the session started.
 */
public class LogWorker {
    public static final int MAX_CHARS = 64 * 1024;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final ArrayDeque<String> lines = new ArrayDeque<>();
    private int chars;

    public synchronized void write(long time, String message) {
        String line = time + " " + message;
        lines.addLast(line);
        chars += line.length();
        // The oldest lines are dropped once the log is over its size.
        while (chars > MAX_CHARS && lines.size() > 1) {
            chars -= lines.removeFirst().length();
        }
    }
}
