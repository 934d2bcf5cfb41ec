// Stand-in for the bykv bridge of the Pangle/GroMore ad SDK (com.bykv.vk.openvk), not the real SDK.
package com.bykv.vk.openvk.api.proto;

/** The positional values of one bridge call (built by the value builder); none are read here. */
public interface ValueSet {
}
