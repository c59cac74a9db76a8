/*
 * Recorder host calls: create packs aspect ratio, bit rate and quality selector into a
 * ValueHolder, and query builds a PendingRecording from a stored recorder's holder.
 */
package unnamed;

public final class HostApi {
    public final ProxyApiRegistrar registrar;

    public HostApi(ProxyApiRegistrar registrar) {
        this.registrar = registrar;
    }

    public static ValueHolder create(Long aspectRatio, Long bitRate, CreationOptions qualitySelector) {
        return new ValueHolder(aspectRatio, bitRate, qualitySelector);
    }

    public PendingRecording query(InstanceHandle recorder, String path) {
        // Throws ClassCastException if the identifier maps to something other than a ValueHolder.
        return new PendingRecording((ValueHolder) InstanceHandle.lookup(recorder.identifier), path);
    }
}
