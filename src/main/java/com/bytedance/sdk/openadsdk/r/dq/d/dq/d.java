/*
 * Forwards an int with a string, or a list of o values, over a Bridge under a fixed call number
 * per method, packing arguments by position into an ActivityNavigator and dropping the Void
 * result.
 */
package com.bytedance.sdk.openadsdk.r.dq.d.dq;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.f.d.d.o;

import java.util.List;

import proto.values.builder.internal.core.impl.ActivityNavigator;

/**
 * 将参数打包后按固定调用号通过 Bridge 转发
 */
public class d {
    public final Bridge dq;

    public d(Bridge bridge) {
        // A null bridge falls back to ActivityNavigator.setCertFlag.
        this.dq = bridge != null ? bridge : ActivityNavigator.setCertFlag;
    }

    public void dq(int info, String msg) {
        ActivityNavigator builder = ActivityNavigator.create(2);
        builder.putInt(0, info);
        builder.putString(1, msg);
        dq.call(172101, builder.build(), Void.class);
    }

    public void dq(List<o> list) {
        ActivityNavigator builder = ActivityNavigator.create(1);
        builder.putObject(0, list);
        dq.call(172102, builder.build(), Void.class);
    }
}
