/*
 * Holds one Gson instance in a static field, shared by all code that reads it.
 */
package app.dialpad;

public abstract class GsonHolder {
    public static final com.google.gson.Gson gson = new com.google.gson.Gson();
}
