package app.util2

import com.tencent.mmkv.MMKV

/**
 * The app's one key-value store, over MMKV's default instance. Strings and booleans are kept under
 * their own types, so a key is read back with the getter of the type it was written with.
 */
object SpUtils {

    private val mmkv: MMKV get() = MMKV.defaultMMKV()

    fun put(key: String, value: Any?) {
        when (value) {
            is Boolean -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            else -> mmkv.encode(key, value?.toString())
        }
    }

    fun putString(key: String, value: String?) = put(key, value)

    fun get(key: String): String? = mmkv.decodeString(key, null)

    fun getString(key: String, default: String = ""): String = mmkv.decodeString(key, default) ?: default

    fun getBoolean(key: String, default: Boolean = false): Boolean = mmkv.decodeBool(key, default)

    fun contains(key: String): Boolean = mmkv.containsKey(key)

    fun setLoginFlag(login: Boolean) = put("is_login", login)
}
