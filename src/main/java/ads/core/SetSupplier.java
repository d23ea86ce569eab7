/*
 * Provider that returns one listener set chosen by index: fourteen indices map to fields of the
 * ListenerSetModule, and every other index gets an empty set. The module field is read at each get
 * call, so the caller receives whatever that field holds at that moment.
 */
package ads.core;

import java.util.Collections;
import java.util.Set;

import util.ImmediateFutures;

public final class SetSupplier implements ValueProvider {

    public final int index;
    public final ListenerSetModule source;

    @Override
    public final Object get() {
        int i = this.index;
        ListenerSetModule obj = this.source;
        // Index to field: 4 first, 16 second, 8 third, 7 fourth, 12 fifth, 9 sixth, 10 seventh, 5
        // eighth, 6 ninth, 11 tenth, 15 eleventh, 13 twelfth, 2 thirteenth, 14 fourteenth; for
        // example index 9 returns sixthSet.
        switch (i) {
            case 0: {
                // Collections.emptySet is immutable, so a caller receiving it cannot add listeners
                // to it.
                Set set = Collections.emptySet();
                ImmediateFutures.checkNotNull(set);
                return set;
            }
            case 1: {
                Set set = Collections.emptySet();
                ImmediateFutures.checkNotNull(set);
                return set;
            }
            case 16:
                // Module sets are returned as stored, without the null check the empty-set cases
                // pass through.
                return obj.secondSet;
            case 8:
                return obj.thirdSet;
            case 7:
                return obj.fourthSet;
            case 12:
                return obj.fifthSet;
            case 9:
                return obj.sixthSet;
            case 10:
                return obj.seventhSet;
            case 5:
                return obj.eighthSet;
            case 6:
                return obj.ninthSet;
            case 11:
                return obj.tenthSet;
            case 15:
                return obj.eleventhSet;
            case 13:
                return obj.twelfthSet;
            case 2:
                return obj.thirteenthSet;
            case 14:
                return obj.fourteenthSet;
            case 4:
                return obj.firstSet;
            case 3: {
                Set set = Collections.emptySet();
                ImmediateFutures.checkNotNull(set);
                return set;
            }
            case 17: {
                Set set = Collections.emptySet();
                ImmediateFutures.checkNotNull(set);
                return set;
            }
            case 18: {
                Set set = Collections.emptySet();
                ImmediateFutures.checkNotNull(set);
                return set;
            }
            case 19: {
                Set set = Collections.emptySet();
                ImmediateFutures.checkNotNull(set);
                return set;
            }
            // Indices beyond 19 or below 0 land here and also get an empty set.
            default: {
                Set set = Collections.emptySet();
                ImmediateFutures.checkNotNull(set);
                return set;
            }
        }
    }

    public SetSupplier(ListenerSetModule module, int i) {
        this.index = i;
        this.source = module;
    }
}
