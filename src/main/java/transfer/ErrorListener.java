package transfer;

/**
 * An HTTP response being received. responseHeaders stays null until the headers arrived, and
 * responseComplete is set once the whole body has been read; report ends the response with an
 * error (or null), handle takes the error of the underlying connection.
 */
public abstract class ErrorListener {
    public Object responseHeaders;
    public boolean responseComplete;

    public abstract void report(Exception e);

    public abstract void handle(Exception e);
}
