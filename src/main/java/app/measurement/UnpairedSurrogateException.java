package app.measurement;

import errors.FatalErrorReporter;

/**
 * Thrown when a character sequence contains an invalid Unicode scalar value.
 */
public final class UnpairedSurrogateException extends IllegalArgumentException {

  public UnpairedSurrogateException(int index, int length) {
    super(FatalErrorReporter.format("Unpaired surrogate at index ", index, "", length));
  }
}
