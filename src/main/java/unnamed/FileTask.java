/*
 * Performs one folder operation named by call.method, then posts the answer or an error to
 * mainHandler. The tree URI is resolved through the store before any method runs.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public final class FileTask implements Runnable {
    public final SafDocumentStore channel;
    public final String uri;
    public final CallData call;
    public final String name;
    public final byte[] bytes;
    public final MethodResult result;
    public final int type;

    public FileTask(SafDocumentStore channel, String uri, CallData call, String name, byte[] bytes, MethodResult result, int type) {
        this.channel = channel;
        this.uri = uri;
        this.call = call;
        this.name = name;
        this.bytes = bytes;
        this.result = result;
        this.type = type;
    }

    @Override
    public void run() {
        final Object value;
        try {
            Uri treeUri = channel.requireGrantedTreeUri(uri);
            // list answers maps of name, size and key. read answers the bytes of the child found
            // by name. Every other method writes bytes under name and answers null.
            switch (call.method) {
                case "list": {
                    ArrayList entries = new ArrayList();
                    for (Object child : channel.listChildren(treeUri)) {
                        DocumentEntry entry = (DocumentEntry) child;
                        HashMap map = new HashMap();
                        map.put("name", entry.name);
                        map.put("size", entry.size);
                        map.put("key", entry.key);
                        entries.add(map);
                    }
                    value = entries;
                    break;
                }
                case "read":
                    value = channel.readAll(channel.findChildByName(treeUri, name));
                    break;
                default:
                    channel.writeVault(treeUri, name, bytes);
                    value = null;
            }
        } catch (SecurityException e) {
            channel.mainHandler.post(() -> result.error("folder_denied", "Pristup k priecinku nie je povoleny.", null));
            return;
        } catch (Throwable e) {
            // Every other failure replies folder_failed, with e.toString() as details.
            channel.mainHandler.post(() -> result.error("folder_failed", "Operacia s priecinkom zlyhala.", e.toString()));
            return;
        }
        // Posting keeps every result call on the handler's thread. value is final so the lambda
        // can capture it.
        channel.mainHandler.post(() -> result.success(value));
    }
}
