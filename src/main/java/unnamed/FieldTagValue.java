/*
 * Implements FieldTag directly, so EncoderSupport.withTag can append a tag built in code.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class FieldTagValue implements FieldTag {
    public final int tag;

    public FieldTagValue(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FieldTag.class;
    }
}
