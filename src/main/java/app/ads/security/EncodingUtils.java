/*
 * Decodes Base64 text, taken as UTF-8 bytes, into raw bytes using Android's default flags.
 */
package app.ads.security;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class EncodingUtils {

    /**
     * The bytes of Base64 text.
     */
    public static byte[] toBytes(String str) throws UnsupportedEncodingException {
        return Base64.decode(str.getBytes("UTF-8"), Base64.DEFAULT);
    }
}
