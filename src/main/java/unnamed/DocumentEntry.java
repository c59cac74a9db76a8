/*
 * One child document of a granted folder, holding its URI, name, size and key as FileTask reports
 * them.
 */
package unnamed;

import android.net.Uri;

public final class DocumentEntry {
    public final Uri uri;
    public final String name;
    public final long size;
    public final String key;

    public DocumentEntry(Uri uri, String name, long size, String key) {
        this.uri = uri;
        this.name = name;
        this.size = size;
        this.key = key;
    }
}
