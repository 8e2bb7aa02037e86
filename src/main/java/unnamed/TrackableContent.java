package unnamed;

/** An item of the content info list (an info entry or an ad slot). */
public interface TrackableContent {
}
