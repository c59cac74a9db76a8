/*
 * Annotation chains are plain lists: annotate starts one, tag and withTag append to it, and build
 * freezes it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Builds the encoders' field descriptors: a chain of field annotations, one tag each.
public final class EncoderSupport {
    public static List annotate(Class type, Object value) {
        // A lone value becomes a mutable one-element list. The cast checks the chain's last entry
        // and throws ClassCastException if it is not of type.
        List chain = value instanceof List ? (List) value : new ArrayList(Collections.singletonList(value));
        type.cast(chain.get(chain.size() - 1));
        return chain;
    }

    public static List tag(List chain, int tag) {
        chain.add(new ProtoFieldImpl(tag));
        return chain;
    }

    public static List withTag(List chain, int tag) {
        chain.add(new FieldTagValue(tag));
        return chain;
    }

    public static List build(List chain) {
        // After this, calling tag or withTag on the returned list throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(chain);
    }

    public static List register(List chain) {
        return build(chain);
    }

    public static RuntimeException notEncodable(Object value) {
        // A null value fails with NullPointerException at getClass before the message is built.
        return new IllegalArgumentException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }

    public static RuntimeException unsupported(Object value) {
        return notEncodable(value);
    }
}
