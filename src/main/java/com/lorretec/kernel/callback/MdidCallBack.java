/*
 * Receives the OAID that getKOaid asks CertManager for.
 */
package com.lorretec.kernel.callback;

public interface MdidCallBack {

    void onSuccess(String oaid);
}
