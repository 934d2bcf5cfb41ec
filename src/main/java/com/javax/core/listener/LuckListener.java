package com.javax.core.listener;

/**
 * What an ad tells its caller; each caller overrides only what it waits for.
 */
public interface LuckListener {

    default void onSuccess() {
    }

    default void onClose() {
    }

    default void onError() {
    }

    default void onRewardClose(int rewardType, String ecpm) {
    }
}
