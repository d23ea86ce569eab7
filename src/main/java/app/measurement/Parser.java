/*
 * Empty interface giving a type to the parser each message's dynamicMethod returns.
 */
package app.measurement;

public interface Parser {
}
