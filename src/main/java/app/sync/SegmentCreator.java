/*
 * Function object that builds a new SemaphoreSegment from an id and the previous segment, always
 * passing 0 as the last constructor argument.
 */
package app.sync;

import app.lambda.FunctionRefImpl;

import app.function.BinaryFunction;

public final class SegmentCreator extends FunctionRefImpl implements BinaryFunction {
    public static final SegmentCreator INSTANCE = new SegmentCreator();

    public SegmentCreator() {
        super(2, SemaphoreConfig.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any Number is accepted and widened to long, so an Integer 3 becomes segment id 3L.
        long segmentId = ((Number) obj).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) obj2;
        int spinCycles = SemaphoreConfig.maxSpinCycles;
        return new SemaphoreSegment(segmentId, semaphoreSegment, 0);
    }
}
