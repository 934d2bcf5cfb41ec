// Stand-in for the app-key SDK's callback (com.ny.key, not served): receives the bare appkey.
// A Java abstract class, so both a String and a String? override of jishuInfro fit.
package com.ny.key;

public abstract class AccountCallBack {

    public abstract void jishuInfro(String appkey);
}
