/*
 * Writes event reports as JSON files under per-action directories, trims each directory to the
 * configured file count, and gathers stored event files. A per-instance counter gives each file a
 * sequence number. Static helpers read, write and delete files as UTF-8 text.
 */
package eventcache;

import encoding.JsonEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import filestore.ArchiveStore;
import filestore.EventFileFilter;

import report.EventReport;

import json.JsonFormatter;

import text.Strings;

import sorting.FileComparator;

import configuration.SettingsHolder;

public final class EventLogger {

    public static final Charset CHARSET = Charset.forName("UTF-8");
    public static final JsonFormatter formatter = new JsonFormatter();
    public static final FileComparator comparator = new FileComparator(4);
    public static final EventFileFilter filter = new EventFileFilter(3);
    public static final int LIMIT = 15;

    public final ArchiveStore archive;
    public final EventStorage storage;
    public final SettingsHolder settings;

    /**
     * Numbers this logger's events starting from zero. getAndIncrement gives concurrent calls
     * distinct numbers.
     */
    public final AtomicInteger counter = new AtomicInteger(0);

    public EventLogger(EventStorage storage, SettingsHolder settings, ArchiveStore archive) {
        this.storage = storage;
        this.settings = settings;
        this.archive = archive;
    }

    public final void logEvent(EventReport report, String action, boolean important) {
        EventStorage storage = this.storage;
        int maxFiles = settings.current().config.maxFiles;
        JsonEncoder encoder = JsonFormatter.ENCODER;
        StringWriter writer = new StringWriter();
        try {
            // An encoding failure is ignored, and whatever reached the buffer is still saved.
            encoder.encode(report, writer);
        } catch (IOException e) {
        }
        String json = writer.toString();
        // The counter is zero-padded to ten digits, so 42 becomes "0000000042". Important events
        // get a trailing underscore part.
        String fileName = Strings.join("event", String.format(Locale.US, "%010d", counter.getAndIncrement()), important ? "_" : "");

        try {
            // A write failure is swallowed, and trimming still runs.
            writeFile(storage.fileFor(action, fileName), json);
        } catch (IOException e) {
        }

        EventFileFilter filter = new EventFileFilter(2);
        File dir = new File(storage.actionsDir, action);
        dir.mkdirs();
        List<File> files = EventStorage.toFileList(dir.listFiles(filter));
        // Files are deleted from the front of this order until maxFiles remain. With 12 files and
        // maxFiles 10, the first two are removed; with maxFiles 0, all of them are.
        Collections.sort(files, new FileComparator(3));

        // keep at most maxFiles event files for this action
        int count = files.size();
        for (File file : files) {
            if (count <= maxFiles) {
                break;
            }
            EventStorage.deleteFile(file);
            count--;
        }
    }

    public final ArrayList collectFiles() {
        EventStorage storage = this.storage;
        ArrayList<File> result = new ArrayList<>();
        // Primary and secondary files are merged and sorted together. Archived files are sorted on
        // their own and appended after them, so archived entries always come last.
        result.addAll(EventStorage.toFileList(storage.primaryDir.listFiles()));
        result.addAll(EventStorage.toFileList(storage.secondaryDir.listFiles()));
        FileComparator comparator = EventLogger.comparator;
        Collections.sort(result, comparator);
        List<File> archived = EventStorage.toFileList(storage.archiveDir.listFiles());
        Collections.sort(archived, comparator);
        result.addAll(archived);
        return result;
    }

    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try (FileInputStream input = new FileInputStream(file)) {
            int read;
            // Reads to the end of the stream and then decodes all bytes at once, so multi-byte
            // UTF-8 characters split across buffers stay intact.
            while ((read = input.read(buffer)) > 0) {
                stream.write(buffer, 0, read);
            }
            return new String(stream.toByteArray(), CHARSET);
        }
    }

    public static void writeFile(File file, String data) throws IOException {
        // FileOutputStream replaces any existing content of the file.
        try (OutputStreamWriter output = new OutputStreamWriter(new FileOutputStream(file), CHARSET)) {
            output.write(data);
        }
    }

    public static void deleteFiles(List<File> files) {
        // The results of delete are ignored, so a file that cannot be removed stays without
        // notice.
        for (File file : files) {
            file.delete();
        }
    }
}
