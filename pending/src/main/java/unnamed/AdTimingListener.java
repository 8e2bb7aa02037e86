package unnamed;

/** No-op ad listener to override selectively (same class as AdEventLogger). */
public class AdTimingListener extends AdEventLogger {
}
