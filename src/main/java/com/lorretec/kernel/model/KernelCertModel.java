/*
 * Holds certificate data as a string, read through its getter.
 */
package com.lorretec.kernel.model;

public class KernelCertModel {

    private String certData;

    public String getCertData() {
        return certData;
    }
}
