/*
 * Forwards an int with a string, or a list of jy values, over a Bridge under two fixed call
 * numbers, packing arguments into ActivityNavigator slots by position.
 */
package com.bytedance.sdk.openadsdk.r.dq.d.dq;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.f.d.d.jy;

import java.util.List;

import proto.values.builder.internal.core.impl.ActivityNavigator;

/**
 * 将参数打包后按固定调用号通过 Bridge 转发
 */
public class iw {
    public final Bridge dq_4;

    public iw(Bridge bridge) {
        // A null bridge is swapped for ActivityNavigator.setCertFlag.
        this.dq_4 = bridge != null ? bridge : ActivityNavigator.setCertFlag;
    }

    public void dq(int playType, String playMsg) {
        ActivityNavigator builder = ActivityNavigator.create(2);
        // Index 0 takes the int, and index 1 takes the string.
        builder.putInt(0, playType);
        builder.putString(1, playMsg);
        dq_4.call(153101, builder.build(), Void.class);
    }

    public void dq(List<jy> playStatus) {
        ActivityNavigator builder = ActivityNavigator.create(1);
        builder.putObject(0, playStatus);
        dq_4.call(153102, builder.build(), Void.class);
    }
}
