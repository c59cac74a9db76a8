/*
 * One shared JobKey instance; the class has no state of its own.
 */
package unnamed;

public final class JobKey {
    public static final JobKey INSTANCE = new JobKey();
}
