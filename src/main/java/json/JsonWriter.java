package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes values to out as JSON with the settings of a JsonConfig, through Gson. finish flushes the
 * JSON written so far; out itself is left open.
 */
public class JsonWriter {
    public final Writer out;
    private final com.google.gson.stream.JsonWriter writer;
    private final Gson gson;

    public JsonWriter(Writer out, String indent, boolean lenient, boolean htmlSafe, boolean serializeNulls) {
        this.out = out;
        writer = new com.google.gson.stream.JsonWriter(out);
        writer.setIndent(indent);
        GsonBuilder builder = new GsonBuilder();
        if (lenient) builder.setLenient();
        if (!htmlSafe) builder.disableHtmlEscaping();
        if (serializeNulls) builder.serializeNulls();
        gson = builder.create();
    }

    public void writeValue(Object value) throws IOException {
        gson.toJson(gson.toJsonTree(value), writer);
    }

    public void finish() throws IOException {
        writer.flush();
    }
}
