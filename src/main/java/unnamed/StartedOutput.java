/*
 * Describes one camera output that has begun. It holds the frame number, timestamp, output
 * sequence and number, an out-of-order flag, and the listener that receives the value. complete
 * hands a value to the listener once, guarded by an atomic completed flag, and throws on any
 * repeat. Equality and hashing cover every field but that flag, so records with the same data are
 * equal whether or not either was completed.
 */
package unnamed;

public final class StartedOutput {

    public final OutputListener outputListener;
    public final boolean isOutOfOrder;
    public final long cameraFrameNumber;
    public final long cameraOutputNumber;

    public final long cameraOutputSequence;

    public final long cameraTimestamp;
    public final AtomicFlag completed;

    public final void complete(long outputSequenceKey, Object outputValue) {
        // A failed tryMark means the flag was already set, so this is a repeat call and the
        // listener is not invoked.
        if (!this.completed.tryMark()) {
            String frameNumber = FrameNumbers.toText(this.cameraFrameNumber);
            String message = "Output " + this.cameraOutputSequence + "" + frameNumber + " for " + outputSequenceKey
                    + " was completed multiple times!";
            throw new IllegalStateException(message);
        } else {
            // The listener runs only after the flag is marked, so this method passes it at most
            // one value per record.
            this.outputListener.onOutput(outputValue);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StartedOutput) {
                StartedOutput otherOutput = (StartedOutput) other;
                if (this.isOutOfOrder == otherOutput.isOutOfOrder
                        && this.cameraFrameNumber == otherOutput.cameraFrameNumber
                        && this.cameraTimestamp == otherOutput.cameraTimestamp
                        && this.cameraOutputSequence == otherOutput.cameraOutputSequence
                        && this.cameraOutputNumber == otherOutput.cameraOutputNumber
                        && Checks.areEqual(this.outputListener, otherOutput.outputListener)) {
                    return true;
                }
                return false;
            }

        } else {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The flag seeds the hash: Boolean.hashCode gives 1231 for true and 1237 for false. Each
        // long is then added and the sum multiplied by 31.
        int result = Boolean.hashCode(this.isOutOfOrder) * 31;
        result = (Long.hashCode(this.cameraFrameNumber) + result) * 31;
        result = (Long.hashCode(this.cameraTimestamp) + result) * 31;
        result = (Long.hashCode(this.cameraOutputSequence) + result) * 31;
        result = (Long.hashCode(this.cameraOutputNumber) + result) * 31;
        // outputListener is dereferenced here, so a null listener makes hashCode throw.
        return this.outputListener.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The timestamp appears as CameraTimestamp(value=...) only in the text; the field itself
        // is a plain long.
        return "StartedOutput(isOutOfOrder=" + this.isOutOfOrder + ", "
                + "cameraFrameNumber=" + FrameNumbers.toText(this.cameraFrameNumber) + ", cameraTimestamp="
                + "CameraTimestamp(value=" + this.cameraTimestamp + "), cameraOutputSequence="
                + this.cameraOutputSequence + ", cameraOutputNumber="
                + this.cameraOutputNumber + ", " + "outputListener=" + this.outputListener + ")";
    }

    public StartedOutput(boolean isOutOfOrder,
                         long cameraFrameNumber,
                         long cameraTimestamp,
                         long cameraOutputSequence,
                       long cameraOutputNumber,
                         OutputListener outputListener) {
        super();
        this.outputListener = outputListener;
        this.isOutOfOrder = isOutOfOrder;
        this.cameraFrameNumber = cameraFrameNumber;
        this.cameraTimestamp = cameraTimestamp;
        this.cameraOutputSequence = cameraOutputSequence;
        this.cameraOutputNumber = cameraOutputNumber;
        this.completed = AtomicFlags.create(false);
    }
}
