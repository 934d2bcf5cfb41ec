/*
 * Holds one process-wide persistent cookie jar whose cookies are cached in memory by
 * SetCookieCache and stored through SharedPrefsCookiePersistor.
 */
package app.util2

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.prisanex.app.main.MainApplication

//全局cookie
object CookieHelper {

    /**
     * Public, so code outside the object can reach the stored cookies directly.
     */
    val cookiePersistor = SharedPrefsCookiePersistor(MainApplication.contextDelegate)

    //cookie数据保存
    private val cookieJar =
        PersistentCookieJar(
            SetCookieCache(),
            CookieHelper.cookiePersistor
        )

    fun getCookieJar() = cookieJar

}
