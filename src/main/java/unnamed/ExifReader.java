/*
 * Reads integer EXIF tags from one file.
 */
package unnamed;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public final class ExifReader {
    public final File file;

    public ExifReader(File file) {
        this.file = file;
    }

    public int readInt(int defaultValue, String tag) throws IOException {
        // Parses the file again on every call; a missing tag yields defaultValue.
        return new ExifInterface(file.getPath()).getAttributeInt(tag, defaultValue);
    }
}
