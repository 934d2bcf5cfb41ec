package com.lorretec.kernel.model;

/**
 * One eCPM threshold config: a window in minutes (bid), a price sum, the "floor-count" rules per
 * ad kind (splash, full screen, feed), the mode and the request frequency.
 */
public class KernelKeyModel {

    private String bid;
    private String sumPrice;
    private String kppricenew;
    private String qppricenew;
    private String cppricenew;
    private String type;
    private String frequency;

    public String getBid() {
        return bid;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public String getKppricenew() {
        return kppricenew;
    }

    public String getQppricenew() {
        return qppricenew;
    }

    public String getCppricenew() {
        return cppricenew;
    }

    public String getType() {
        return type;
    }

    public String getFrequency() {
        return frequency;
    }
}
