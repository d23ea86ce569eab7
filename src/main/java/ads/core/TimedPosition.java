/*
 * Mutable holder of a start time, a position and an end time, set either to fixed extremes or to
 * values copied from a TimedPositionSnapshot.
 */
package ads.core;

public final class TimedPosition {
  public long startTime;
  public float position;
  public long endTime;

  public TimedPosition() {
    // -9223372036854775807 is Long.MIN_VALUE + 1, and -3.4028235E38F is -Float.MAX_VALUE.
    this.startTime = -9223372036854775807L;
    this.position = -3.4028235E38F;
    this.endTime = -9223372036854775807L;
  }

  public TimedPosition(TimedPositionSnapshot snapshot) {
    this.startTime = snapshot.startTime;
    this.position = snapshot.position;
    this.endTime = snapshot.endTime;
  }
}
