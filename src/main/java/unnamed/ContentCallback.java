package unnamed;

/** Callback a content fragment view hands its content events to. */
public interface ContentCallback {
}
