package unnamed;

/** Concurrency of an ad source channel, and the channel cache built with it. */
public interface ConcurrencyLimit {
    int getConcurrency(String channel);

    AdCache createAdSource(String sourceType);
}
