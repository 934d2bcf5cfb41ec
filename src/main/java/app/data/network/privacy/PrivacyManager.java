package app.data.network.privacy;

import lib.support.common.helper.PreferenceStore;

/**
 * Device identifiers are collected only after the user agreed to the privacy policy.
 */
public class PrivacyManager {

    public static final String KEY_AGREE = "privacy_agree";

    public static void setAgree(boolean agree) {
        PreferenceStore.put(KEY_AGREE, agree);
    }

    public static boolean isCollectAllowed() {
        return PreferenceStore.getBoolean(KEY_AGREE, false);
    }
}
