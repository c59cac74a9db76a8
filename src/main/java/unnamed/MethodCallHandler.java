/*
 * Handles a decoded method call and answers through the MethodResult it receives.
 */
package unnamed;

public interface MethodCallHandler {
    void handleMethodCall(CallData call, MethodResult result);
}
