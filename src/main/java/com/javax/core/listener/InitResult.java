package com.javax.core.listener;

/**
 * The outcome of the ad SDK's start.
 */
public interface InitResult {

    void success();

    void error(String msg);
}
