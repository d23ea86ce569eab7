package fakecall;

/**
 * The fake call screen that gets the outcome of a fake call (answered or declined).
 */
public interface FakeCallListener {
}
