/*
 * Wraps four Bridge calls: two that pass an f value under different call numbers, one that passes
 * an int and a string, and one with an empty argument set. Each builds an ActivityNavigator sized
 * to its argument count, fills slots by index and ignores the Void result.
 */
package com.bytedance.sdk.openadsdk.r.dq.d.dq;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.f.d.d.f;

import proto.values.builder.internal.core.impl.ActivityNavigator;

/**
 * 将参数打包后按固定调用号通过 Bridge 转发
 */
public class mn {
    public final Bridge dq_4;

    public mn(Bridge bridge) {
        // A null bridge falls back to ActivityNavigator.setCertFlag.
        this.dq_4 = bridge != null ? bridge : ActivityNavigator.setCertFlag;
    }

    public void d(f feedbackData) {
        ActivityNavigator builder = ActivityNavigator.create(1);
        builder.putObject(0, feedbackData);
        dq_4.call(124103, builder.build(), Void.class);
    }

    public void dq(int feedbackType, String feedbackMsg) {
        ActivityNavigator builder = ActivityNavigator.create(2);
        builder.putInt(0, feedbackType);
        builder.putString(1, feedbackMsg);
        dq_4.call(124101, builder.build(), Void.class);
    }

    public void dq(f feedbackList) {
        ActivityNavigator builder = ActivityNavigator.create(1);
        builder.putObject(0, feedbackList);
        dq_4.call(124102, builder.build(), Void.class);
    }

    public void dq() {
        // With zero slots, call 124104 carries no arguments.
        ActivityNavigator builder = ActivityNavigator.create(0);
        dq_4.call(124104, builder.build(), Void.class);
    }
}
