/*
 * Supplies one value and may throw; DispatchTask runs it.
 */
package unnamed;

public interface FetchRequest {
    Object fetch() throws Exception;
}
