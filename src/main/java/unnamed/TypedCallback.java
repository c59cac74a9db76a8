/*
 * Pairs an int type tag with a target object; both are final.
 */
package unnamed;

public final class TypedCallback {
    public final int type;
    public final Object target;

    public TypedCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
