/*
 * Holds a small protocol-buffer lite message with two int fields, keySize_ and version_, and
 * answers the runtime's requests through k. The runtime asks k by ordinal for field metadata, new
 * instances, a builder, the shared default instance or the parser. newBuilder and parseFrom both
 * start from DEFAULT_INSTANCE. The static block registers that default instance with
 * GeneratedMessageLite when the class loads.
 */
package app.crypto.proto;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;
import com.google.crypto.tink.shaded.protobuf.i_2;
import com.google.crypto.tink.shaded.protobuf.v_2;
import util.EnumOrdinals;

public final class KeyFormat extends GeneratedMessageLite {
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    /**
     * Created lazily by k ordinal 6; volatile lets the unlocked first read see a parser that
     * another thread has already fully stored.
     */
    private static volatile Parser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 3;
    /**
     * Serialized as field number 2 and stays 0 until setKeySize writes it, so getKeySize on a
     * fresh instance returns 0.
     */
    private int keySize_;
    private int version_;
    private static final KeyFormat DEFAULT_INSTANCE = new KeyFormat();

    @Override
    public final Object k(int methodToInvoke) {
        switch (EnumOrdinals.ordinal(methodToInvoke)) {
            case 0:
                return (byte)1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"keySize_", "version_"};
                KeyFormat defaultInstanceBasicObjectType = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstanceBasicObjectType, "", objects);
            case 3:
                return new KeyFormat();
            case 4:
                return new KeyFormatBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser x = PARSER;
                if (x == null) {
                    synchronized (KeyFormat.class) {
                        // Re-reading inside the lock means a thread that waited here reuses the
                        // parser the first thread stored instead of creating a second one.
                        x = PARSER;
                        if (x == null) {
                            x = new v_2();
                            PARSER = x;
                        }
                    }
                }
                return x;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    public static KeyFormatBuilder newBuilder() {
        return (KeyFormatBuilder) DEFAULT_INSTANCE.j();
    }

    public static KeyFormat parseFrom(i_2 data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (KeyFormat) GeneratedMessageLite.t(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Writes the field directly on the given instance rather than on a copy, so every holder of
     * that object sees the new size.
     */
    public static void setKeySize(KeyFormat protoDescription, int additionalDataSize) {
        protoDescription.keySize_ = additionalDataSize;
    }

    static {
        // DEFAULT_INSTANCE is declared above this block, so static initialization has already set
        // it by the time it is registered here.
        GeneratedMessageLite.registerDefaultInstance(KeyFormat.class, DEFAULT_INSTANCE);
    }
}
