/*
 * Empty marker interface; MeasurementFlags2 implements it alongside its flag definition.
 */
package app.measurement;

public interface FlagsMarker {
}
