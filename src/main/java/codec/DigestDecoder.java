package codec;

import android.util.Base64;

/**
 * Decodes the digest a deep link carries: the Base64 text (either alphabet, padding optional) of
 * the link's JSON. A '+' that the query decoding turned into a space counts as '+'. Text that is
 * not Base64 gives no bytes.
 */
public final class DigestDecoder {
    private DigestDecoder() {
    }

    public static byte[] decode(byte[] data, int length) {
        byte[] text = new byte[length];
        for (int i = 0; i < length; i++) {
            byte b = data[i];
            text[i] = b == '-' || b == ' ' ? (byte) '+' : b == '_' ? (byte) '/' : b;
        }
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }
}
