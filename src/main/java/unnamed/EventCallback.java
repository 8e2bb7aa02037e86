package unnamed;

/** Event handler of a video content request. */
public interface EventCallback {
}
