/*
 * Implements ProtoField as an ordinary object, so a tag annotation can be built in code.
 * annotationType reports ProtoField.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class ProtoFieldImpl implements ProtoField {
    public final int tag;

    public ProtoFieldImpl(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoField.class;
    }
}
