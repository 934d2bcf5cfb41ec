/*
 * Wraps four Bridge calls: two sending an ig value under different call numbers, one sending an
 * int and a string, and one with no arguments. Every method shares the constructor's bridge and
 * packs values by index into an ActivityNavigator.
 */
package com.bytedance.sdk.openadsdk.r.dq.d.dq;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.f.d.d.ig;

import proto.values.builder.internal.core.impl.ActivityNavigator;

/**
 * 将参数打包后按固定调用号通过 Bridge 转发
 */
public class p {
    public final Bridge dq_4;

    public p(Bridge bridge) {
        // A null bridge becomes ActivityNavigator.setCertFlag.
        this.dq_4 = bridge != null ? bridge : ActivityNavigator.setCertFlag;
    }

    public void d(ig downloadData) {
        ActivityNavigator builder = ActivityNavigator.create(1);
        builder.putObject(0, downloadData);
        dq_4.call(132103, builder.build(), Void.class);
    }

    public void dq(int progress, String status) {
        ActivityNavigator builder = ActivityNavigator.create(2);
        builder.putInt(0, progress);
        builder.putString(1, status);
        dq_4.call(132101, builder.build(), Void.class);
    }

    public void dq(ig downloadList) {
        ActivityNavigator builder = ActivityNavigator.create(1);
        builder.putObject(0, downloadList);
        dq_4.call(132102, builder.build(), Void.class);
    }

    public void dq() {
        // An empty argument set is still built and passed to call 132104.
        ActivityNavigator builder = ActivityNavigator.create(0);
        dq_4.call(132104, builder.build(), Void.class);
    }
}
