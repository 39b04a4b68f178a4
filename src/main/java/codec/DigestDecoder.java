/*
 * Decodes the first length bytes of data, starting at offset zero, as Base64 with the default
 * flags.
 */
package codec;

import android.util.Base64;

/**
 * Decodes the digest a deep link carries: the Base64 text of the link's JSON.
 */
public final class DigestDecoder {
    private DigestDecoder() {
    }

    public static byte[] decode(byte[] data, int length) {
        return Base64.decode(data, 0, length, Base64.DEFAULT);
    }
}
