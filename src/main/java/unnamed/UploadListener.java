package unnamed;

/** Told that events wait in the store, so an upload should be scheduled. */
public interface UploadListener {
    void scheduleUpload(int eventCount);
}
