package unnamed;

/** String transform behind StringProcessor. Its rule is not part of the sources, so it refuses to run. */
public final class StringTransformer {
    private StringTransformer() {
    }

    public static String transform(String input) {
        throw new UnsupportedOperationException("StringTransformer is not available");
    }
}
