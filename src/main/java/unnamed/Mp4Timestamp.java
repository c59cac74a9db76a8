/*
 * Immutable pair of MP4 creation and modification times with value equality over both. The
 * timescale is fixed at -1: toString prints it and hashCode mixes it in, but it is never stored or
 * compared.
 */
package unnamed;

public final class Mp4Timestamp implements MetadataEntry {
    public final long creationTime;

    public final long modificationTime;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Mp4Timestamp)) {
            return false;
        }
        Mp4Timestamp otherMp4 = (Mp4Timestamp) other;
        return this.creationTime == otherMp4.creationTime
                && this.modificationTime == otherMp4.modificationTime;
    }

    @Override
    public final int hashCode() {
        int result = 527;
        result = (Long.hashCode(this.creationTime) + result) * 31;
        result = (Long.hashCode(this.modificationTime) + result) * 31;
        // Long.hashCode(-1) is 0, so this step adds nothing; with both times 0 the hash is
        // 527*31*31 = 506447.
        result = Long.hashCode(-1L) + result;
        return result;
    }

    @Override
    public final String toString() {
        return ("Mp4Timestamp: creation time="
                + this.creationTime
                + ", modification time="
                + this.modificationTime
                + ", timescale=-1");
    }

    public Mp4Timestamp(long creationTime,
                        long modificationTime) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
    }

}
