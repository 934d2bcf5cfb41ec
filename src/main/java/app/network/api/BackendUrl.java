package app.network.api;

/**
 * The one place that reads the JVM property app.backend (e.g. http://127.0.0.1:8090). When it is
 * set, every URL the app opens goes to that base with the original host as the first path
 * segment; unset, URLs stay as they are.
 */
public class BackendUrl {

    public static String of(String url) {
        String base = System.getProperty("app.backend");
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        return url.replaceFirst("^https?://", base.replaceAll("/+$", "") + "/");
    }
}
