/*
 * Protobuf-lite style message with two byte fields, settings and extras, whose presence is tracked
 * in a bit field. A default instance is registered with LiteMessage at class load, and
 * invokeMethod answers the runtime's numbered requests.
 */
package ads.core;

public final class ProtoMessage extends LiteMessage {
   private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
   private byte memoizedInitialized = 2;
   private int bitField;
   private ByteData settings;
   private ByteData extras;

   static {
      LiteMessage.registerDefault(ProtoMessage.class, DEFAULT_INSTANCE);
   }

   public ProtoMessage() {
      this.settings = this.extras = ByteData.EMPTY;
   }

   // Generated dispatch: the index selects which message operation to perform.
   @Override
   public final Object invokeMethod(LiteMessage message, int method) {
      // Example: method 1 gives step 0 and returns the memoized byte, initially 2. Method 4 gives
      // step 3 and a new message. Method 6 gives the default instance. Other steps, such as method
      // 2, store 1 or 0 depending on whether message is null.
      int step = method - 1;
      if (step == 0) {
         return this.memoizedInitialized;
      } else if (step == 2) {
         Object[] fieldNames = new Object[]{"", "", ""};
         ProtoMessage defaultInstance = DEFAULT_INSTANCE;
         return new MessageLayout(defaultInstance, "", fieldNames);
      } else if (step != 3) {
         if (step != 4) {
            if (step != 5) {
               byte initialized;
               if (message == null) {
                  initialized = 0;
               } else {
                  initialized = 1;
               }

               this.memoizedInitialized = initialized;
               return null;
            } else {
               return DEFAULT_INSTANCE;
            }
         } else {
            return new ProtoMessageBuilder();
         }
      } else {
         return new ProtoMessage();
      }
   }

   public static ProtoMessageBuilder newBuilder() {
      return (ProtoMessageBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ProtoMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static void setSettings(ProtoMessage message, ArrayByteData value) {
      // Bit value 1 records that settings was set and setExtras uses value 2, since both fields
      // otherwise hold ByteData.EMPTY.
      message.bitField |= 1;
      message.settings = value;
   }

   public static void setExtras(ProtoMessage message, ArrayByteData value) {
      message.bitField |= 2;
      message.extras = value;
   }
}
