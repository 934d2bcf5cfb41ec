/*
 * ApiClient variant fixed to one HostUrls type code, whose clients keep server cookies in a
 * PersistentCookieJar backed by SharedPreferences, so stored cookies carry over to later clients.
 */
package app.network.api;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import okhttp3.OkHttpClient;

import app.boot.AppBootstrap;

public class CookieServiceFactory extends ApiClient {

    public int hostType;

    public CookieServiceFactory(int hostType) {
        this.hostType = hostType;
    }

    public ApiService createService() {
        return createService(ApiService.class, hostType);
    }

    @Override
    public void configureClient(OkHttpClient.Builder okClientBuilder) {
        // Runs after the base defaults, and AppBootstrap.app must already be set whenever a client
        // is built.
        okClientBuilder.cookieJar(new PersistentCookieJar(
                new SetCookieCache(),
                new SharedPrefsCookiePersistor(AppBootstrap.app)
        ));
    }
}
