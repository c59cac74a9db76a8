/*
 * A single-method interface whose stop takes no arguments and returns nothing.
 */
package unnamed;

public interface SettingsLoader {
    void stop();
}
