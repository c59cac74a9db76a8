/*
 * Two shared instances: FIRST has type 1 and SECOND has type 2.
 */
package unnamed;

public final class FieldVerifiers {
    public static final FieldVerifiers FIRST = new FieldVerifiers(1);
    public static final FieldVerifiers SECOND = new FieldVerifiers(2);
    public final int type;

    public FieldVerifiers(int type) {
        this.type = type;
    }
}
