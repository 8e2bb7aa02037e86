package unnamed;

/** Byte cipher behind CodecUtils. Its algorithm and key are not part of the sources, so it refuses to run. */
public final class Cipher2 {
    private Cipher2() {
    }

    public static byte[] encrypt(byte[] data, int mode) {
        throw new UnsupportedOperationException("Cipher2 is not available");
    }

    public static byte[] decrypt(byte[] data) {
        throw new UnsupportedOperationException("Cipher2 is not available");
    }
}
