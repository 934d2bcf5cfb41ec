/*
 * Forwards an int with a string, or a list of q values, through a Bridge under two fixed call
 * numbers, with arguments placed by position in an ActivityNavigator.
 */
package com.bytedance.sdk.openadsdk.r.dq.d.dq;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.f.d.d.q;

import java.util.List;

import proto.values.builder.internal.core.impl.ActivityNavigator;

/**
 * 将参数打包后按固定调用号通过 Bridge 转发
 */
public class s {
    public final Bridge dq;

    public s(Bridge bridge) {
        // Falls back to ActivityNavigator.setCertFlag for a null bridge.
        this.dq = bridge != null ? bridge : ActivityNavigator.setCertFlag;
    }

    public void dq(int statusType, String statusMsg) {
        ActivityNavigator builder = ActivityNavigator.create(2);
        builder.putInt(0, statusType);
        builder.putString(1, statusMsg);
        dq.call(143101, builder.build(), Void.class);
    }

    public void dq(List<q> statusList) {
        // The whole list goes into slot 0 as one object, not element by element.
        ActivityNavigator builder = ActivityNavigator.create(1);
        builder.putObject(0, statusList);
        dq.call(143102, builder.build(), Void.class);
    }
}
