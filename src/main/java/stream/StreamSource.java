package stream;

import callback.ErrorCallback;

import java.io.InputStream;

/**
 * Data read from an InputStream. When the stream ends or fails it is closed, and
 * completionCallback, if set, gets the error (null for a normal end).
 */
public class StreamSource {
    public InputStream input;
    public ErrorCallback completionCallback;
}
