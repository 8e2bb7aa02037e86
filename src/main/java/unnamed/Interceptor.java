package unnamed;

/** Interceptor of a video content request. */
public interface Interceptor {
}
