/*
 * Holds five Long values under integer keys 0 to 4. The constructor fills them from
 * SerializableSignal.parse, and toMap writes them back under the same keys. If parse returns null,
 * or a key is absent, the matching fields stay null.
 */
package ads.core;

import java.util.HashMap;

public final  class SignalMap extends SerializableSignal {
    public Long keyA;

    public Long keyB;

    public Long keyC;

    public Long keyD;

    public Long keyE;

    public SignalMap(String str) {
        HashMap values = SerializableSignal.parse(str);
        if (values != null) {
            this.keyA = (Long) values.get(0);
            this.keyB = (Long) values.get(1);
            this.keyC = (Long) values.get(2);
            this.keyD = (Long) values.get(3);
            this.keyE = (Long) values.get(4);
        }
    }

    @Override
    public final HashMap toMap() {
        HashMap hashMap = new HashMap();
        hashMap.put(0, this.keyA);
        hashMap.put(1, this.keyB);
        hashMap.put(2, this.keyC);
        hashMap.put(3, this.keyD);
        hashMap.put(4, this.keyE);
        return hashMap;
    }
}
