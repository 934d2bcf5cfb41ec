/*
 * Forwards values of types d and dq through a Bridge, one per call in a one-slot
 * ActivityNavigator, or both together in a two-slot one, each under its own fixed call number. All
 * four methods share the bridge fixed in the constructor and drop the Void result.
 */
package com.bytedance.sdk.openadsdk.r.dq.d.dq;

import com.bykv.vk.openvk.api.proto.Bridge;

import proto.values.builder.internal.core.impl.ActivityNavigator;

/**
 * 将参数打包后按固定调用号通过 Bridge 转发
 */
public class dq {
    public final Bridge dq_4;

    public dq(Bridge bridge) {
        // Falls back to ActivityNavigator.setCertFlag when no bridge is given.
        this.dq_4 = bridge != null ? bridge : ActivityNavigator.setCertFlag;
    }

    public void d(com.bytedance.sdk.openadsdk.f.d.d.d clickData) {
        ActivityNavigator builder = ActivityNavigator.create(1);
        builder.putObject(0, clickData);
        dq_4.call(114104, builder.build(), Void.class);
    }

    public void dq(com.bytedance.sdk.openadsdk.f.d.d.d showData) {
        ActivityNavigator builder = ActivityNavigator.create(1);
        builder.putObject(0, showData);
        dq_4.call(114102, builder.build(), Void.class);
    }

    public void dq(com.bytedance.sdk.openadsdk.f.d.d.dq closeData) {
        ActivityNavigator builder = ActivityNavigator.create(1);
        builder.putObject(0, closeData);
        dq_4.call(114103, builder.build(), Void.class);
    }

    /**
     * The d value goes in slot 0 and the dq value in slot 1, in that order.
     */
    public void dq(com.bytedance.sdk.openadsdk.f.d.d.d clickEvent,
                   com.bytedance.sdk.openadsdk.f.d.d.dq showEvent) {
        ActivityNavigator builder = ActivityNavigator.create(2);
        builder.putObject(0, clickEvent);
        builder.putObject(1, showEvent);
        dq_4.call(114105, builder.build(), Void.class);
    }
}
