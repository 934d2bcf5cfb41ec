/*
 * Builds request maps from DeviceInfo, often adds an event code under "et" and a stored
 * union_site, and posts them through ApiModule.execute to services chosen by a HostUrls type. Most
 * report callbacks ignore every outcome. Many public methods only forward to another method, and
 * the variants without an oaid parameter wait for CertManager.getMdid before forwarding its value.
 * Initialisation runs in a fixed order: getMdid, then checkOaid, then initOrFetch, which fetches
 * the token directly when KernelTool.isKMarker holds and otherwise loads the marker first.
 * Certificate, marker and token results are stored through PreferenceStore or AdDataWrapper.
 */
package app.data.network.model;

import android.util.Log;

import app.network.api.CookieServiceFactory;
import app.network.api.HostUrls;
import identifier.CertManager;

import com.lorretec.kernel.KernelTool;
import com.lorretec.kernel.R;
import com.lorretec.kernel.callback.MdidCallBack;
import com.lorretec.kernel.callback.WorkCallBack;
import com.lorretec.kernel.model.KernelCertModel;
import com.lorretec.kernel.model.KernelMarkerModel;
import com.lorretec.kernel.ok.OkResult;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import lib.support.common.helper.PreferenceStore;
import lib.support.common.helper.ResourceHelper;

/**
 * Static helpers that send report, certificate, marker and token requests through
 * ApiModule.execute. Methods taking an oaid use it as given; the no-oaid variants first obtain it
 * from CertManager.getMdid.
 */
public class DownloadDbHelper extends ApiModule {
    /**
     * Chains initWithOaid into initOrFetch, so the caller's onComplete fires only after the token
     * step finishes. onSuccess and onFail from the inner steps are not passed on to the caller.
     */
    public static void init(final WorkCallBack callback) {
        initWithOaid(new WorkCallBack() {
            @Override
            public void onComplete() {
                DownloadDbHelper.initOrFetch(callback);
            }
        });
    }

    /**
     * Alias for sendEvent20, so the map is reported with et 20.
     */
    public static void reportMap(Map map, String str) {
        sendEvent20(map, str);
    }

    /**
     * Waits for the oaid from getMdid and then reports params as an et 10 event through
     * sendEventMap. If getMdid never calls onSuccess, nothing is sent.
     */
    public static void reportWithOaid(final Map<String, Object> params) {
        CertManager.getMdid(new MdidCallBack() {
            @Override
            public void onSuccess(String str) {
                sendEventMap(params, str);
            }
        });
    }

    /**
     * Alias for loadMarker, which initOrFetch uses as its marker step.
     */
    public static void forwardMarker(final WorkCallBack callback, final String oaid) {
        loadMarker(callback, oaid);
    }

    /**
     * The certificate is fetched for the current app id. An error calls onFail and then onComplete.
     */
    public static void loadCert(final WorkCallBack callback) {
        // The request carries only reqAppSource; no oaid or device fields are added.
        Map<String, Object> map = new HashMap<>();
        map.put("reqAppSource", KernelTool.obtain().getAppId());
        execute(new CookieServiceFactory(HostUrls.APP_API_TYPE).createService().getCert(map), new RequestCallback<OkResult<KernelCertModel>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(String str) {
                // onFail comes before onComplete, so a caller that acts on onComplete already
                // knows the fetch failed.
                callback.onFail();
                callback.onComplete();
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onNext(OkResult<KernelCertModel> okResult) {
                // The certificate is stored only when the result is non-null, has code 200,
                // carries data, and ResourceHelper.isValidCert accepts its certData. Otherwise
                // nothing is saved and no failure is signalled, because onFail is reached only
                // through onError.
                if (!(okResult == null || okResult.getCode() != 200 || okResult.getData() == null || !ResourceHelper.isValidCert(okResult.getData().getCertData()))) {
                    PreferenceStore.saveCert(ResourceHelper.getString(R.string.iumhsqi_ybxcw_kexe), okResult.getData().getCertData());
                }
            }
        });
    }

    public static void reportIfKMarker() {
        CertManager.getMdid(new MdidCallBack() {
            @Override
            public void onSuccess(String str) {
                // The marker is checked when the oaid arrives; without a marker the oaid is
                // dropped and no et 16 event goes out.
                if (KernelTool.isKMarker()) {
                    sendEvent16(str);
                }
            }
        });
    }

    /**
     * Alias for sendEvent10, which reports with et 10.
     */
    public static void sendEventMap(Map map, String str) {
        sendEvent10(map, str);
    }

    public static void sendActivation(String activationType, String oaid) {
        Map<String, Object> map = DeviceInfo.buildAdParams(oaid);
        // Unlike the other LOG_TYPE reports that use ad params, no union_site is added. The map
        // holds the ad params, et 11 and activation_type.
        map.put("et", "11");
        map.put("activation_type", activationType);
        // Every callback is empty, so failures are neither retried nor surfaced to the caller.
        execute(new CookieServiceFactory(HostUrls.LOG_TYPE).createService().report(map), new RequestCallback<OkResult<Object>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(String str) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(OkResult<Object> okResult) {
            }
        });
    }

    /**
     * Alias for sendMetaInfo, which reports with et 31.
     */
    public static void sendInfo(Map map, String str) {
        sendMetaInfo(map, str);
    }

    public static void sendEvent20(Map<String, Object> params, String oaid) {
        Map<String, Object> map = DeviceInfo.buildAdParams(oaid);
        // The caller's params are merged after the ad params and before et. A caller key can
        // therefore replace any ad param, but an et in params is always overwritten with 20.
        map.putAll(params);
        map.put("et", "20");
        // union_site is read from the preferences twice, once to test it and once to store it. It
        // is added only when non-empty and is put after the merge, so it also replaces any
        // union_site that came in through params.
        if (ResourceHelper.isNotEmpty(PreferenceStore.getSiteUrl(ResourceHelper.getString(R.string.nxnnh_jkhpf))))
            map.put("union_site", PreferenceStore.getSiteUrl(ResourceHelper.getString(R.string.nxnnh_jkhpf)));
        execute(new CookieServiceFactory(HostUrls.LOG_TYPE).createService().report(map), new RequestCallback<OkResult<Object>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(String str) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(OkResult<Object> okResult) {
            }
        });
    }

    public static void sendEvent16(String oaid) {
        sendEvent16Impl(oaid);
    }

    public static void sendEventWithType(String type, String oaid) {
        // Uses buildOrderParams instead of buildAdParams and posts to reportEvent on the
        // AD_LOG_TYPE host. An empty type leaves out the event key instead of sending an empty
        // value.
        Map<String, Object> map = DeviceInfo.buildOrderParams(oaid);
        if (ResourceHelper.isNotEmpty(type))
            map.put("event", type);
        execute(new CookieServiceFactory(HostUrls.AD_LOG_TYPE).createService().reportEvent(map), new RequestCallback<OkResult<Object>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(String str) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(OkResult<Object> okResult) {
            }
        });
    }

    public static void sendEventCode(String eventCode, String oaid) {
        // Builds the same map as sendEvent16Impl, but the caller chooses the et value. For
        // example, eventCode "16" with the same oaid produces exactly the map that sendEvent16Impl
        // builds.
        Map<String, Object> map = DeviceInfo.buildAdParams(oaid);
        map.put("et", eventCode);
        if (ResourceHelper.isNotEmpty(PreferenceStore.getSiteUrl(ResourceHelper.getString(R.string.nxnnh_jkhpf))))
            map.put("union_site", PreferenceStore.getSiteUrl(ResourceHelper.getString(R.string.nxnnh_jkhpf)));
        execute(new CookieServiceFactory(HostUrls.LOG_TYPE).createService().report(map), new RequestCallback<OkResult<Object>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(String str) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(OkResult<Object> okResult) {
            }
        });
    }

    /**
     * Removes keys from the caller's own params map, so the caller sees them gone afterwards.
     * Values under the keys tested below must be CharSequence or absent, because each one is cast
     * before the emptiness check.
     */
    public static void sendMetaInfo(Map<String, Object> params, String oaid) {
        // Logs the whole params map at error level before any key is removed.
        Log.e("Core:", "metail infro = " + params);
        Map<String, Object> map = DeviceInfo.buildAdParams(oaid);
        // Empty ad fields and media links are not reported
        if (ResourceHelper.isEmpty((CharSequence) params.get("title")))
            params.remove("title");
        if (ResourceHelper.isEmpty((CharSequence) params.get("description")))
            params.remove("description");
        if (ResourceHelper.isEmpty((CharSequence) params.get("package_name")))
            params.remove("package_name");
        if (ResourceHelper.isEmpty((CharSequence) params.get("button_text")))
            params.remove("button_text");
        params.remove("icon_url");
        params.remove("deep_link");
        if (ResourceHelper.isEmpty((CharSequence) params.get("platform")))
            params.remove("platform");
        params.remove("download_url");
        params.remove("video_link");
        if (ResourceHelper.isEmpty((CharSequence) params.get("creative")))
            params.remove("creative");
        if (ResourceHelper.isEmpty((CharSequence) params.get("ecpm")))
            params.remove("ecpm");
        if (ResourceHelper.isEmpty((CharSequence) params.get("ad_type")))
            params.remove("ad_type");
        if (ResourceHelper.isEmpty((CharSequence) params.get("network_firm_id")))
            params.remove("network_firm_id");
        // The filtered params are merged before et is set, so any et in params becomes 31. No
        // union_site is added for this event.
        map.putAll(params);
        map.put("et", "31");
        execute(new CookieServiceFactory(HostUrls.LOG_TYPE).createService().report(map), new RequestCallback<OkResult<Object>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(String str) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(OkResult<Object> okResult) {
            }
        });
    }

    /**
     * Alias for sendEventWithType.
     */
    public static void sendTypedEvent(String type, String oaid) {
        sendEventWithType(type, oaid);
    }

    /**
     * Alias for sendActivation.
     */
    public static void sendActivationEvent(String activationType, String oaid) {
        sendActivation(activationType, oaid);
    }

    /**
     * Once the oaid is known, sends the device event to the RISK_TYPE service.
     */
    public static void reportOaidEvent() {
        CertManager.getMdid(new MdidCallBack() {
            @Override
            public void onSuccess(String str) {
                sendDeviceEvent(str);
            }
        });
    }

    public static void sendOaidEventFiltered(final String type) {
        // Type "1000" is dropped before any oaid lookup when the app brand is 1. For example, type
        // "1000" with brand 2, or type "2000" with brand 1, both go on to sendTypedEvent.
        if ("1000".equals(type) && KernelTool.obtain().getAppBrand() == 1) {
            return;
        }
        CertManager.getMdid(new MdidCallBack() {
            @Override
            public void onSuccess(String str) {
                sendTypedEvent(type, str);
            }
        });
    }

    /**
     * Same as sendOaidEventFiltered but without the brand filter, so type "1000" is always sent
     * once getMdid succeeds.
     */
    public static void sendOaidEvent(final String type) {
        CertManager.getMdid(new MdidCallBack() {
            @Override
            public void onSuccess(String str) {
                sendTypedEvent(type, str);
            }
        });

    }

    /**
     * The callback completes only after getMdid succeeds; checkOaid does nothing with the oaid
     * beyond completing the callback.
     */
    public static void initWithOaid(final WorkCallBack callback) {
        CertManager.getMdid(new MdidCallBack() {
            @Override
            public void onSuccess(String str) {
                checkOaid(callback, str);
            }
        });
    }

    /**
     * The callback receives onSuccess or onFail, from onNext or an error, and then onComplete as
     * well. Handlers must tolerate both being called.
     */
    public static void fetchToken(final WorkCallBack callback) {
        // The token request uses only the base params, with no oaid.
        HashMap<String, Object> map = DeviceInfo.buildBaseParams();
        execute(new CookieServiceFactory(HostUrls.AD_CONFIG_TYPE).createService().getToken(map), new RequestCallback<OkResult<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            // An error calls onFail and then onComplete, so a chain that waits on onComplete
            // still advances.
            @Override
            public void onError(String str) {
                callback.onFail();
                callback.onComplete();
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onNext(OkResult<String> okResult) {
                // A null result, a non-200 code or null data calls onFail. Otherwise the token
                // string is saved before onSuccess, so a success handler can already read it.
                if (okResult == null || okResult.getCode() != 200 || okResult.getData() == null) {
                    callback.onFail();
                } else {
                    AdDataWrapper.saveToken(okResult.getData());
                    callback.onSuccess();
                }
            }
        });
    }

    public static void reportWithDevice(final Map<String, Object> params) {
        CertManager.getMdid(new MdidCallBack() {
            @Override
            public void onSuccess(String str) {
                reportMap(params, str);
            }
        });
    }

    public static void sendEvent10(Map<String, Object> params, String oaid) {
        // Uses the same merge order as sendEvent20 but with et 10. Caller keys override the ad
        // params, et is forced to 10, and a stored non-empty union_site replaces any union_site
        // from params.
        Map<String, Object> map = DeviceInfo.buildAdParams(oaid);
        map.putAll(params);
        map.put("et", "10");
        if (ResourceHelper.isNotEmpty(PreferenceStore.getSiteUrl(ResourceHelper.getString(R.string.nxnnh_jkhpf))))
            map.put("union_site", PreferenceStore.getSiteUrl(ResourceHelper.getString(R.string.nxnnh_jkhpf)));
        execute(new CookieServiceFactory(HostUrls.LOG_TYPE).createService().report(map), new RequestCallback<OkResult<Object>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(String str) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(OkResult<Object> okResult) {
            }
        });
    }

    public static void sendDeviceEventImpl(String oaid) {
        // Uses buildSimpleParams and the sendEvent endpoint of the RISK_TYPE host; no et is set.
        Map<String, Object> map = DeviceInfo.buildSimpleParams(oaid);
        execute(new CookieServiceFactory(HostUrls.RISK_TYPE).createService().sendEvent(map), new RequestCallback<OkResult<Object>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(String str) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(OkResult<Object> okResult) {
            }
        });
    }

    public static void sendSimpleEvent(String eventCode) {
        // Skips getMdid and passes an empty string in place of the oaid to sendEventCode.
        sendEventCode(eventCode, "");
    }

    public static void sendDeviceEvent(String oaid) {
        sendDeviceEventImpl(oaid);
    }

    public static void sendInfoWithOaid(final Map<String, Object> params) {
        CertManager.getMdid(new MdidCallBack() {
            @Override
            public void onSuccess(String str) {
                sendInfo(params, str);
            }
        });
    }

    public static void requestToken(WorkCallBack callback) {
        fetchToken(callback);
    }

    /**
     * Ignores the oaid and only calls onComplete, so neither onSuccess nor onFail reaches the
     * callback.
     */
    public static void completeCallback(WorkCallBack callback, String oaid) {
        callback.onComplete();
    }

    public static void initOrFetch(final WorkCallBack callback) {
        // With a marker, only the token is fetched. Without one, getMdid, loadMarker and
        // fetchToken run in sequence, each started from the previous step's onComplete. Because
        // loadMarker's onError also calls onComplete, a failed marker load still goes on to the
        // token request.
        if (KernelTool.isKMarker()) {
            fetchToken(new WorkCallBack() {
                @Override
                public void onComplete() {
                    callback.onComplete();
                }
            });
        } else {
            // Without a marker, load it first and then fetch the token
            CertManager.getMdid(new MdidCallBack() {
                @Override
                public void onSuccess(String str) {
                    forwardMarker(new WorkCallBack() {
                        @Override
                        public void onComplete() {
                            requestToken(new WorkCallBack() {
                                @Override
                                public void onComplete() {
                                    callback.onComplete();
                                }
                            });

                        }
                    }, str);
                }
            });
        }
    }

    public static void checkOaid(WorkCallBack callback, String oaid) {
        completeCallback(callback, oaid);
    }

    public static void sendActivationWithOaid(final String activationType) {
        CertManager.getMdid(new MdidCallBack() {
            @Override
            public void onSuccess(String str) {
                sendActivationEvent(activationType, str);
            }
        });
    }

    public static void loadMarker(final WorkCallBack callback, String oaid) {
        // Uses signed params with et 4 and the getMarker endpoint of the TAG_TYPE host.
        HashMap<String, Object> map = DeviceInfo.buildSignedParams(oaid);
        map.put("et", "4");
        execute(new CookieServiceFactory(HostUrls.TAG_TYPE).createService().getMarker(map), new RequestCallback<OkResult<KernelMarkerModel>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(String str) {
                callback.onFail();
                callback.onComplete();
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onNext(OkResult<KernelMarkerModel> okResult) {
                // A non-200 code or null data calls onFail and returns before anything is saved.
                if (okResult.getCode() != 200 || okResult.getData() == null) {
                    callback.onFail();
                    return;
                }
                // The same marker model is passed to both saveMarker and saveConfig, and both run
                // before onSuccess, so a success handler can read either.
                AdDataWrapper.saveMarker(okResult.getData());
                AdDataWrapper.saveConfig(okResult.getData());
                callback.onSuccess();
            }
        });
    }

    public static void sendEvent16Impl(String oaid) {
        // Builds ad params with et 16 and, when stored and non-empty, union_site, then reports
        // them while ignoring every outcome.
        Map<String, Object> map = DeviceInfo.buildAdParams(oaid);
        map.put("et", "16");
        if (ResourceHelper.isNotEmpty(PreferenceStore.getSiteUrl(ResourceHelper.getString(R.string.nxnnh_jkhpf))))
            map.put("union_site", PreferenceStore.getSiteUrl(ResourceHelper.getString(R.string.nxnnh_jkhpf)));
        execute(new CookieServiceFactory(HostUrls.LOG_TYPE).createService().report(map), new RequestCallback<OkResult<Object>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(String str) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(OkResult<Object> okResult) {
            }
        });
    }
}
