/*
 * Works like SegmentCreator: it takes a numeric id and the previous segment, and returns a new
 * SemaphoreSegment whose last constructor argument is 0.
 */
package app.sync;

import app.lambda.FunctionRefImpl;

import app.function.BinaryFunction;

public final class SegmentCreatorAlt extends FunctionRefImpl implements BinaryFunction {
    public static final SegmentCreatorAlt INSTANCE = new SegmentCreatorAlt();

    public SegmentCreatorAlt() {
        super(2, SemaphoreConfig.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The id can be any Number subtype; a Long 7 or an Integer 7 both give id 7L.
        long segmentId = ((Number) obj).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) obj2;
        int spinCycles = SemaphoreConfig.maxSpinCycles;
        return new SemaphoreSegment(segmentId, semaphoreSegment, 0);
    }
}
