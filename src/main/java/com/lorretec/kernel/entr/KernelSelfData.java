/*
 * Holds one shared set of app and advertising settings, fills them through chained setters, and
 * saves them with build() into PreferenceStore under keys read from string resources. Each getter
 * treats its field's sentinel (blank string, -1 or null) as "not loaded". It then reads the saved
 * value once and caches it in the field. The expected order is to set values, call build() so they
 * are saved, then read them through getters. This also works in a later process, where the fields
 * start at their sentinels. The fields are public, so writing them directly skips both saving and
 * lazy loading.
 */
package com.lorretec.kernel.entr;

import com.lorretec.kernel.R;

import lib.support.common.helper.PreferenceStore;
import lib.support.common.helper.ResourceHelper;
import kernelcore.app.util.AppContextProvider;
import kernelcore.app.util.AppInfo;

/**
 * 类描述：（广告）
 */
@SuppressWarnings("all")
public class KernelSelfData {

    public KernelSelfData() {

    }

    /**
     * Java creates INSTANCE when this nested class is first initialized, which happens on first
     * access, such as through target().
     */
    public static class SingletonHolder {
        public static final KernelSelfData INSTANCE = new KernelSelfData();

        public static KernelSelfData getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns the shared instance; the public constructor still allows separate instances that do
     * not share these fields.
     */
    public static KernelSelfData target() {
        return SingletonHolder.getInstance();
    }

    // *************************************基础数据***********************************************//
    // 应用id
    public String appId = "";

    // apk渠道
    public String apkChannel = "";

    // 应用包名
    public String appPkg = "";

    // 应用品牌(自定义)
    public int appBrand = -1;

    // 应用版本
    public String versionName = "";

    // 用户id
    public String userId = "";

    // 判断当前是否为测试环境（默认为：正式，false:正式；）
    public Boolean isTest = null;

    // 环境名称
    public String realmName = "";


    // 广告业务标记
    public int luckBusiness = -1;

    // 是否需要预加载默认广告素材
    public Boolean isPreloadDefault = null;

    // 应用的gromore id
    public String gromoreId = "";

    // 是否需要广告素材
    public Boolean isNeedMaterial = null;


    // *************************************核心方法***********************************************//

    /**
     * 开始构建 存值
     */
    public void build() {

        // Each key is the text of a string resource, so a getter must use the same resource id as
        // build() to read the value back.
        PreferenceStore.put(ResourceHelper.getString(R.string.jwlg_rwrg), appId);
        PreferenceStore.put(ResourceHelper.getString(R.string.tluhcmh_xecmw_obet), apkChannel);
        // Package name and version name come from the running app rather than the store, so
        // build() overwrites whatever those fields held.
        appPkg = AppContextProvider.Holder.INSTANCE.getPackageName();
        // An unset brand of -1 is saved as 0, the same default getAppBrand() uses when nothing was
        // saved.
        PreferenceStore.put(ResourceHelper.getString(R.string.hgotb_tfyttmy), appBrand == -1 ? 0 : appBrand);
        versionName = AppInfo.Holder.getVersionName();
        PreferenceStore.put(ResourceHelper.getString(R.string.xeyo_wsrxp), userId);
        // An unset flag (null) is saved as false; the two flags at the end of build() follow the
        // same rule.
        PreferenceStore.put(ResourceHelper.getString(R.string.gzmk_ourjywe_jahqxfe), isTest != null ? isTest : false);
        // An empty realm name is replaced by the fixed default "ntyy888", which getRealmName()
        // also uses when the key is absent.
        PreferenceStore.put(ResourceHelper.getString(R.string.xbgc_zilgk_yuzcap), !ResourceHelper.isEmpty(realmName) ? realmName : "ntyy888");
        // An unset business mark of -1 is saved as 6. For example, build() without setLuckBusiness
        // saves 6, and getLuckBusiness() in a fresh process reads 6 back.
        PreferenceStore.put(ResourceHelper.getString(R.string.nejchq_ejhr), luckBusiness == -1 ? 6 : luckBusiness);
        PreferenceStore.put(ResourceHelper.getString(R.string.gvlrau_zixrg), gromoreId);
        PreferenceStore.put(ResourceHelper.getString(R.string.iknz_sppvk_hjyedvm), isPreloadDefault != null ? isPreloadDefault : false);
        PreferenceStore.put(ResourceHelper.getString(R.string.anxhuos_ihmmu_hhci), isNeedMaterial != null ? isNeedMaterial : false);
    }

    // *************************************get和set***********************************************//

    public String getApkChannel() {
        // Only a blank channel triggers the lookup; once a non-blank value is cached, later
        // changes in the store are not seen here.
        if (ResourceHelper.isBlank(apkChannel)) {
            apkChannel = PreferenceStore.getString(ResourceHelper.getString(R.string.tluhcmh_xecmw_obet), "");
        }
        return apkChannel;
    }

    public KernelSelfData setApkChannel(String apkChannel) {
        this.apkChannel = apkChannel;
        return this;
    }

    public String getAppPkg() {
        // Unlike the other string getters, this refills from the app context rather than from the
        // store.
        if (ResourceHelper.isBlank(appPkg)) {
            appPkg = AppContextProvider.Holder.INSTANCE.getPackageName();
        }
        return appPkg;
    }

    public int getAppBrand() {
        // -1 also marks "unset", so after setAppBrand(-1) the next call reloads from the store and
        // returns 0 if nothing was saved.
        if (appBrand == -1) {
            appBrand = PreferenceStore.getInt(ResourceHelper.getString(R.string.hgotb_tfyttmy), 0);
        }
        return appBrand;
    }

    public KernelSelfData setAppBrand(int appBrand) {
        this.appBrand = appBrand;
        return this;
    }

    public String getAppId() {
        if (ResourceHelper.isBlank(appId)) {
            appId = PreferenceStore.getString(ResourceHelper.getString(R.string.jwlg_rwrg), "");
        }
        return appId;
    }

    public KernelSelfData setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getVersionName() {
        if (ResourceHelper.isBlank(versionName)) {
            versionName = AppInfo.Holder.getVersionName();
        }
        return versionName;
    }

    public String getUserId() {
        if (ResourceHelper.isBlank(userId)) {
            userId = PreferenceStore.getString(ResourceHelper.getString(R.string.xeyo_wsrxp), "");
        }
        return userId;
    }

    public KernelSelfData setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public boolean isPreloadDefault() {
        // A null Boolean means "not yet loaded"; once assigned, the store is not read again.
        if (isPreloadDefault == null) {
            isPreloadDefault = PreferenceStore.getBoolean(ResourceHelper.getString(R.string.iknz_sppvk_hjyedvm), false);
        }
        return isPreloadDefault;
    }

    /**
     * Setters change only the in-memory field; the value reaches the store only through a later
     * build().
     */
    public KernelSelfData setPreloadDefault(boolean preloadDefault) {
        isPreloadDefault = preloadDefault;
        return this;
    }

    public String getGromoreId() {
        if (ResourceHelper.isBlank(gromoreId)) {
            gromoreId = PreferenceStore.getString(ResourceHelper.getString(R.string.gvlrau_zixrg), "");
        }
        return gromoreId;
    }

    public KernelSelfData setGromoreId(String gromoreId) {
        this.gromoreId = gromoreId;
        return this;
    }

    public boolean isNeedMaterial() {
        if (isNeedMaterial == null) {
            isNeedMaterial = PreferenceStore.getBoolean(ResourceHelper.getString(R.string.anxhuos_ihmmu_hhci), false);
        }
        return isNeedMaterial;
    }

    public KernelSelfData setNeedMaterial(boolean needMaterial) {
        isNeedMaterial = needMaterial;
        return this;
    }

    public boolean isTest() {
        if (isTest == null) {
            isTest = PreferenceStore.getBoolean(ResourceHelper.getString(R.string.gzmk_ourjywe_jahqxfe), false);
        }
        return isTest;
    }

    public KernelSelfData setTest(boolean test) {
        isTest = test;
        return this;
    }

    public int getLuckBusiness() {
        if (luckBusiness == -1) {
            luckBusiness = PreferenceStore.getInt(ResourceHelper.getString(R.string.nejchq_ejhr), 6);
        }
        return luckBusiness;
    }

    public KernelSelfData setLuckBusiness(int luckBusiness) {
        this.luckBusiness = luckBusiness;
        return this;
    }

    public String getRealmName() {
        if (ResourceHelper.isBlank(realmName)) {
            // Reading with "ntyy888" as the fallback means an absent key yields that string rather
            // than an empty one.
            realmName = PreferenceStore.getString(ResourceHelper.getString(R.string.xbgc_zilgk_yuzcap), "ntyy888");
        }
        return realmName;
    }

    public KernelSelfData setRealmName(String realmName) {
        this.realmName = realmName;
        return this;
    }
}
