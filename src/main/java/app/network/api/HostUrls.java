package app.network.api;

import com.lorretec.kernel.KernelTool;

public class HostUrls {

    /**
     * These codes are public and not final, so other code can reassign them and change what getUrl
     * matches.
     */
    public static int AD_CONFIG_TYPE = 0x02;
    public static int LOG_TYPE = 0x04;
    public static int AD_LOG_TYPE = 0x05;
    public static int DEVICE_TYPE = 0x06;
    public static int TAG_TYPE = 0x07;
    public static int RISK_TYPE = 0x08;
    public static int APP_API_TYPE = 0x09;

    public static String getUrl(int type) {

        String domain = KernelTool.obtain().getRealmName();

        String host_adconfig = "https://adconfig." + domain + ".com/";
        String t_host_adconfig = "https://t-adconfig." + domain + ".com/";
        String host_log = "https://log." + domain + ".com/";
        String t_host_log = "https://t-log." + domain + ".com/";
        String host_adlog = "https://adlog." + domain + ".com/";
        String t_host_adlog = "https://t-adlog." + domain + ".com/";
        String host_device = "https://device." + domain + ".com/";
        String t_host_device = "https://t-device." + domain + ".com/";
        String host_tag = "https://tag." + domain + ".com/";
        String t_host_tag = "https://t-tag." + domain + ".com/";

        String t_host_risk = "https://t-risk." + domain + ".com/";
        String host_risk = "https://risk." + domain + ".com/";

        // This base carries extra path segments and ends in a slash, so relative endpoint paths
        // are appended after them.
        String host_app_api = "https://app-api." + domain + ".com/ntyyap/agmbrv/";
        String t_host_app_api = "https://t-app-api." + domain + ".com/ntyyap/agmbrv/";

        // Compares the type against each code in turn, then picks the test or normal variant;
        // every URL string above is built on each call, though only one is returned.
        return (type == AD_CONFIG_TYPE) ? (KernelTool.obtain().isTest() ? t_host_adconfig : host_adconfig) :
                (type == LOG_TYPE) ? (KernelTool.obtain().isTest() ? t_host_log : host_log) :
                        (type == AD_LOG_TYPE) ? (KernelTool.obtain().isTest() ? t_host_adlog : host_adlog) :
                                (type == DEVICE_TYPE) ? (KernelTool.obtain().isTest() ? t_host_device : host_device) :
                                        (type == TAG_TYPE) ? (KernelTool.obtain().isTest() ? t_host_tag : host_tag) :
                                                (type == RISK_TYPE) ? (KernelTool.obtain().isTest() ? t_host_risk : host_risk) :
                                                        (type == APP_API_TYPE) ? (KernelTool.obtain().isTest() ? t_host_app_api : host_app_api) : "";
    }
}
