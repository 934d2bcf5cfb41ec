package lib.support.common.helper;

import android.text.TextUtils;

import kernelcore.app.util.AppContextProvider;

/**
 * The kernel's one string helper: resource strings and text checks, under the names its callers
 * use.
 */
public class ResourceHelper {

    public static String getString(int resId) {
        return AppContextProvider.Holder.INSTANCE.getString(resId);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /**
     * A certificate is PEM text: a BEGIN line, a body and an END line.
     */
    public static boolean isValidCert(String cert) {
        return isNotEmpty(cert) && cert.contains("-----BEGIN ") && cert.contains("-----END ");
    }
}
