package com.lorretec.kernel.callback;

/**
 * Steps of a kernel request chain; each step overrides only what it waits for.
 */
public abstract class WorkCallBack {

    public void onSuccess() {
    }

    public void onFail() {
    }

    public void onComplete() {
    }
}
