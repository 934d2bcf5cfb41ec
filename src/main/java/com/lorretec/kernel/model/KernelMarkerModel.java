package com.lorretec.kernel.model;

/**
 * The attribution answer: whether this install is marked, whether ads are shown, and the two
 * eCPM threshold configs.
 */
public class KernelMarkerModel {

    private boolean marker;
    private boolean appShow;
    private KernelKeyModel ttArou;
    private KernelKeyModel behaviors;

    public boolean isMarker() {
        return marker;
    }

    public boolean isAppShow() {
        return appShow;
    }

    public KernelKeyModel getTtArou() {
        return ttArou;
    }

    public KernelKeyModel getBehaviors() {
        return behaviors;
    }
}
