// Stand-in for the bykv bridge of the Pangle/GroMore ad SDK (com.bykv.vk.openvk), not the real SDK.
package com.bykv.vk.openvk.api.proto;

/** A call channel: a call id plus positional values, answered with a value of the given type. */
public interface Bridge {
    <T> T call(int id, ValueSet values, Class<T> type);
}
