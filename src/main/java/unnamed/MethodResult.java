/*
 * Encodes method-call outcomes as replies. Success is a one-element list, error a three-element
 * list [code, message, details], and notImplemented a null reply.
 */
package unnamed;

public final class MethodResult {
    public final ReplyHandler reply;

    public MethodResult(ReplyHandler reply) {
        this.reply = reply;
    }

    public void success(Object result) {
        reply.onReply(ListUtil.singleton(result));
    }

    public void error(String code, String message, Object details) {
        reply.onReply(ListUtil.of(new Object[]{code, message, details}));
    }

    public void notImplemented() {
        reply.onReply(null);
    }
}
