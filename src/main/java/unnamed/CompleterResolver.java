/*
 * Receives a new future's completer and returns a tag, which FutureAdapter stores on it.
 */
package unnamed;

public interface CompleterResolver {
    Object attachCompleter(FutureCompleter completer);
}
