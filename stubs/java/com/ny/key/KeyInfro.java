// Stand-in for the app-key SDK (com.ny.key, not served): asks the key service (stubs/server,
// key.example /v1/account) for the appkey of appId/accountId and hands data.appkey to the callback
// on the main thread. Nothing is called back when the service fails or refuses the pair.
package com.ny.key;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import app.network.api.BackendUrl;

public class KeyInfro {

    /** flag is kept by the SDK's signature only; the stand-in does not use it. */
    public static void getAcccount(String appId, boolean flag, String accountId, AccountCallBack callBack) {
        new Thread(() -> {
            try {
                String url = BackendUrl.of("https://key.example/v1/account?appId=" + URLEncoder.encode(appId, "UTF-8")
                        + "&accountId=" + URLEncoder.encode(accountId, "UTF-8"));
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    in.transferTo(body);
                }
                JSONObject json = new JSONObject(body.toString("UTF-8"));
                if (json.optInt("code") != 200) {
                    Log.w("KeyInfro", "key refused: " + json.optString("msg"));
                    return;
                }
                String appkey = json.getJSONObject("data").getString("appkey");
                new Handler(Looper.getMainLooper()).post(() -> callBack.jishuInfro(appkey));
            } catch (Exception e) {
                Log.w("KeyInfro", "key request failed", e);
            }
        }, "key-infro").start();
    }
}
