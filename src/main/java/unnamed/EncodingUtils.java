package unnamed;

import android.util.Base64;

/** Base64 encoder/decoder (no line wraps) for the AES helpers. */
public final class EncodingUtils {
    private static final Encoder ENCODER = new Encoder();
    private static final Decoder DECODER = new Decoder();

    private EncodingUtils() {
    }

    public static Encoder getEncoder() {
        return ENCODER;
    }

    public static Decoder getDecoder() {
        return DECODER;
    }

    public static final class Encoder {
        /** The encoder with its settings applied (no wraps). */
        public Encoder configured() {
            return this;
        }

        public String encodeToString(byte[] data) {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    }

    public static final class Decoder {
        public byte[] decode(String text) {
            return Base64.decode(text, Base64.DEFAULT);
        }
    }
}
