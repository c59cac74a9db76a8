/*
 * Handles a fallback-strategy constructor call: it stores a new FallbackStrategy in the
 * registrar's instance manager and always sends a reply.
 */
package unnamed;

import java.util.List;

public final class FallbackStrategyHandler implements MessageHandler {
    public final FallbackStrategyProxy api;
    public final int kind;

    public FallbackStrategyHandler(FallbackStrategyProxy api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    // Kinds 0-3: higherQualityOrLowerThan, higherQualityThan, lowerQualityOrHigherThan, lowerQualityThan.
    @Override
    public void onMessage(Object message, ReplyHandler reply) {
        // Argument 0 is the instance id and argument 1 the quality. A wrongly typed argument
        // throws and ends up in the error reply.
        List args = (List) message;
        List wrapped;
        try {
            api.registrar.instanceManager.addInstance((Long) args.get(0), new FallbackStrategy(kind, args.get(1)));
            // On success the reply is a list holding a single null.
            wrapped = ListUtil.singleton(null);
        } catch (Throwable e) {
            wrapped = ListUtil.error(e);
        }
        reply.onReply(wrapped);
    }
}
