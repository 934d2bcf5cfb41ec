// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), not the real SDK.
package com.kwad.sdk.core.response.model;

import java.util.List;

/** Data of one Kuaishou ad: material, conversion and base info (plain fields). */
public class AdInfo {
    public AdMaterialInfo adMaterialInfo;
    public AdConversionInfo adConversionInfo;
    public AdBaseInfo adBaseInfo;

    public static class AdMaterialInfo {
        public List<MaterialFeature> materialFeatureList;

        public static class MaterialFeature {
            public String materialUrl;
            public String coverUrl;
        }
    }

    public static class AdConversionInfo {
        public String h5Url;
        public String appDownloadUrl;
    }

    public static class AdBaseInfo {
        public String productName;
        public String adDescription;
        public String appPackageName;
        public String adActionDescription;
        public String realAppName;
        public String adSourceDescription;
    }
}
