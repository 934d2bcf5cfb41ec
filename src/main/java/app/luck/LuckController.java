/*
 * Picks one ad container from the model's type id and whether a parent view was supplied,
 * configures it and starts its load, then turns the container's callbacks into report maps sent
 * through KernelTool.commitMode and into listener events. The constructor copies the builder's
 * values, and request checks the model, the activity's state, the network and the luck id before
 * choosing a container. Every failure before loading calls onClose and then onError on the
 * listener, except a null model, which is only logged. The shared callback field is handed to each
 * container, and its methods build their maps with buildParams, which reads the same model.
 */
package app.luck;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.lorretec.kernel.KernelTool;
import com.lorretec.kernel.model.KernelLuckModel;
import com.javax.core.R;
import com.javax.core.listener.LuckListener;

import java.util.HashMap;
import java.util.Map;

import ad.gmnative.feed.splash.SplashAdLoader;
import ad.gmnative.feed.InterstitialVideoAd;
import ad.gmnative.feed.AdHost;
import ad.gmnative.feed.BannerHandler;
import mediation.container.AdCallback;
import mediation.container.AdContainer;
import lib.support.common.helper.ResourceHelper;

public class LuckController {

    public final Activity activity;
    public final KernelLuckModel model;
    public final LuckListener listener;
    public final ViewGroup parent;
    /**
     * Passed unchanged to the container as its adType.
     */
    public final int adType;
    /**
     * Null until request picks a container type; each successful request replaces it.
     */
    public AdContainer container;

    public void request() {

        // A null model only logs, so the listener hears nothing in that case.
        if (model != null) {
            int typeId = model.getLuckTypeId();
            String luckId = model.getLuckId();
            Log.i("request source", "luckTypeId=" + model.getLuckTypeId() + "--luckId=" + model.getLuckId());

            // A null or finishing activity is treated like missing parameters and reported to the
            // listener as close plus error.
            if (activity != null && !activity.isFinishing()) {
                // Only request when a usable network is active
                boolean isAvailable = false;
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                // If the service lookup returns null, isAvailable stays false and the request
                // fails as missing parameters.
                if (connectivityManager != null) {
                    // From API 23 the active network's capabilities are used, and it counts only
                    // if it has a cellular, Wi-Fi or Ethernet transport.
                    if (Build.VERSION.SDK_INT >= 23) {
                        NetworkCapabilities cap = connectivityManager.getNetworkCapabilities(
                                connectivityManager.getActiveNetwork());
                        // With no active network there are no capabilities, so cap is null and the
                        // network counts as unavailable.
                        if (cap == null) {
                            isAvailable = false;
                        } else {

                            isAvailable = cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || cap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                        }

                    } else {
                        // Below API 23 the deprecated NetworkInfo connected state decides instead.
                        final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                        isAvailable = activeNetwork != null && activeNetwork.isConnected();
                    }
                }

                // Both a usable network and a non-empty luck id are required; otherwise the else
                // branch reports failure.
                if (isAvailable && !TextUtils.isEmpty(luckId)) {
                    // Type ids are read from encrypted string resources
                    if (parent == null) {
                        // Each id is decrypted and parsed with Integer.parseInt, which throws
                        // NumberFormatException if the text is not an integer; two different ids
                        // both map to the interstitial container.
                        if (typeId == Integer.parseInt(KernelTool.unEncrypt(ResourceHelper.getString(R.string.ovexiza_cldhhps))) || typeId == Integer.parseInt(KernelTool.unEncrypt(ResourceHelper.getString(R.string.sevgyqb_jcoijx_wkubviz)))) {
                            container = new InterstitialVideoAd();
                        } else if (typeId == Integer.parseInt(KernelTool.unEncrypt(ResourceHelper.getString(R.string.rjyo_cuxmcz_feri)))) {
                            container = new BannerHandler();
                        } else {
                            // An unmatched type id ends the request before any container is
                            // assigned, so container keeps its previous value.
                            Log.i("request source", "资源Id没有");
                            if (listener != null) {
                                listener.onClose();
                                listener.onError();
                            }
                            return;
                        }
                    } else {
                        if (typeId == Integer.parseInt(KernelTool.unEncrypt(ResourceHelper.getString(R.string.gzbuwwa_eqkiv_bnhw)))) {
                            container = new AdHost();
                        } else if (typeId == Integer.parseInt(KernelTool.unEncrypt(ResourceHelper.getString(R.string.bllg_vtjrthp_zixzple)))) {
                            container = new SplashAdLoader();
                        } else {
                            Log.i("request source", "资源Id没有");
                            if (listener != null) {
                                listener.onClose();
                                listener.onError();
                            }
                            return;
                        }

                    }
                    // All fields must be set before load; container receives a null parent on the
                    // no-parent path.
                    container.activity = activity;
                    container.container = parent;
                    container.codeId = model.getLuckId();
                    container.positionName = model.getPositionName();
                    // Routes every container event back through this controller's callback.
                    container.callback = callback;
                    container.adType = adType;
                    container.load();
                } else {
                    Log.i("request source", "参数缺失");
                    if (listener != null) {
                        listener.onClose();
                        listener.onError();
                    }
                }
            } else {
                Log.i("request source", "参数缺失");
                if (listener != null) {
                    listener.onClose();
                    listener.onError();
                }
            }
        } else {
            Log.i("request source", "no resource 配置");
        }
    }

    /**
     * Each method sends a distinct report_type: report 0, reportShow 1, reportError 2, reportClick
     * 3, reportClose 4.
     */
    public final AdCallback callback = new AdCallback() {
        @Override
        public void report(String source, String bt_id) {
            Map<String, Object> _params = buildParams(0, source, bt_id);
            KernelTool.commitMode(_params);
        }

        @Override
        public void reportShow(String source, String bt_id, String m_network_name, String m_network_slot_id, String price, String wz) {
            Map<String, Object> params = buildParams(1, source, bt_id);
            params.put("m_ktnetwork_name", m_network_name);
            params.put("m_ktnetwork_slot_id", m_network_slot_id);
            // The conditional promotes 0 to a double, so an empty or null price is stored as 0.0,
            // "1.5" becomes 1.5, and non-numeric text throws NumberFormatException.
            params.put("price", TextUtils.isEmpty(price) ? 0 : Double.parseDouble(price));
            params.put("wz", wz);
            KernelTool.commitMode(params);
            // The listener is told of success only when a show is reported.
            if (listener != null) {
                listener.onSuccess();
            }
        }

        @Override
        public void reportError(String source, String bt_id, String msg) {

            Map<String, Object> _params = buildParams(2, source, bt_id);

            // Report at most 50 characters of the message
            if (msg != null && msg.length() > 50) {
                // An 80-character message, for example, is reported as its first 50 characters.
                msg = msg.substring(0, 50);
            }
            // A null message is reported as an empty string.
            _params.put("msg", msg == null ? "" : msg);
            KernelTool.commitMode(_params);
            if (listener != null) {
                // Errors reach the listener in the same close-then-error order as request
                // failures.
                listener.onClose();
                listener.onError();
            }
        }

        @Override
        public void reportClick(String source, String bt_id) {
            Map<String, Object> _params = buildParams(3, source, bt_id);
            KernelTool.commitMode(_params);
        }

        @Override
        public void reportClose(String source, String bt_id) {
            Map<String, Object> _params = buildParams(4, source, bt_id);
            KernelTool.commitMode(_params);
            // Close notifies only onClose, not onError.
            if (listener != null) {
                listener.onClose();
            }
        }
    };

    /**
     * The returned map is new on every call; position name and id are added only when the model is
     * non-null, and source is decrypted before it is stored.
     */
    public final Map<String, Object> buildParams(int action, String source, String bt_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("bt_id", bt_id);
        params.put("report_type", action);
        if (model != null) {
            params.put("bt_pname", model.getPositionName());
            params.put("bt_pid", model.getPositionId());
        }
        params.put("source", KernelTool.unEncrypt(source));
        return params;
    }

    /**
     * Instance initializers run before this body, so callback already exists when owner is set.
     */
    public LuckController(Builder builder) {
        activity = Builder.activityOf(builder);
        model = Builder.modelOf(builder);
        parent = Builder.parentOf(builder);
        listener = Builder.listenerOf(builder);
        adType = Builder.adTypeOf(builder);
        callback.owner = listener;
    }

    /**
     * Activity and model are fixed at construction, while listener, parent and adType are set
     * directly on the public fields and default to null, null and 0; leaving parent null selects
     * the interstitial or banner path.
     */
    public static class Builder {

        public final Activity activity;
        public final KernelLuckModel model;
        public LuckListener listener;
        public ViewGroup parent;
        public int adType;

        public Builder(Activity activity, KernelLuckModel model) {
            this.activity = activity;
            this.model = model;
        }

        /**
         * These static accessors let the LuckController constructor read each builder value.
         */
        public static Activity activityOf(Builder builder) {
            return builder.activity;
        }

        public static KernelLuckModel modelOf(Builder builder) {
            return builder.model;
        }

        public static LuckListener listenerOf(Builder builder) {
            return builder.listener;
        }

        public static ViewGroup parentOf(Builder builder) {
            return builder.parent;
        }

        public static int adTypeOf(Builder builder) {
            return builder.adType;
        }

    }

}
