package com.lorretec.kernel.model;

/**
 * One ad position of the luck config: its ad type, the SDK code id and the position.
 */
public class KernelLuckModel {

    private int luckTypeId;
    private String luckId;
    private String positionName;
    private String positionId;

    public int getLuckTypeId() {
        return luckTypeId;
    }

    public String getLuckId() {
        return luckId;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getPositionId() {
        return positionId;
    }
}
