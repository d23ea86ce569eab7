package json;

/**
 * How JSON is written: indent (empty for compact output), lenient, htmlSafe (escape HTML
 * characters) and serializeNulls (write null members instead of leaving them out).
 */
public class JsonConfig {
    public String indent = "";
    public boolean lenient;
    public boolean htmlSafe = true;
    public boolean serializeNulls;
}
