/*
 * Forwards an int with a string, or a list of no values, through a Bridge, each packed by position
 * into an ActivityNavigator and sent under its own fixed call number.
 */
package com.bytedance.sdk.openadsdk.r.dq.d.dq;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.f.d.d.no;

import java.util.List;

import proto.values.builder.internal.core.impl.ActivityNavigator;

/**
 * 将参数打包后按固定调用号通过 Bridge 转发
 */
public class ox {
    public final Bridge dq;

    public ox(Bridge bridge) {
        // Uses ActivityNavigator.setCertFlag when the given bridge is null.
        this.dq = bridge != null ? bridge : ActivityNavigator.setCertFlag;
    }

    public void dq(int cacheType, String cacheMsg) {
        ActivityNavigator builder = ActivityNavigator.create(2);
        builder.putInt(0, cacheType);
        builder.putString(1, cacheMsg);
        dq.call(164101, builder.build(), Void.class);
    }

    public void dq(List<no> cacheList) {
        ActivityNavigator builder = ActivityNavigator.create(1);
        builder.putObject(0, cacheList);
        dq.call(164102, builder.build(), Void.class);
    }
}
