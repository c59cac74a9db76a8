/*
 * Answers a Recording proxy call by resolving the recording from the handle in the message and
 * applying the action selected by kind.
 */
package unnamed;

import java.util.List;

public final class RecordingHandler implements MessageHandler {
    public final RecordingProxy api;
    public final int kind;

    public RecordingHandler(RecordingProxy api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, ReplyHandler reply) {
        List wrapped;
        try {
            // The message must be a list whose first item is an InstanceHandle. An unknown
            // identifier yields null here, and the call below then throws NullPointerException,
            // which the catch turns into an error reply.
            Recording recording = (Recording) InstanceHandle.lookup(((InstanceHandle) ((List) message).get(0)).identifier);
            // kind 0 closes, 1 pauses and 2 resumes; any other value stops the recording.
            switch (kind) {
                case 0:
                    recording.close();
                    break;
                case 1:
                    recording.pause();
                    break;
                case 2:
                    recording.resume();
                    break;
                default:
                    recording.stop();
            }
            // Success replies with a one-element list holding null.
            wrapped = ListUtil.singleton(null);
        } catch (Throwable e) {
            wrapped = ListUtil.error(e);
        }
        reply.onReply(wrapped);
    }
}
