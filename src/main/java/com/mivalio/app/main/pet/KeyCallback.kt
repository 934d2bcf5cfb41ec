/*
 * Saves the app key handed to jishuInfro in SpUtils under "appkey".
 */
package com.mivalio.app.main.pet

import app.util2.SpUtils
import com.ny.key.AccountCallBack

class KeyCallback :AccountCallBack (){
    override fun jishuInfro(appkey: String?) {
        SpUtils.putString("appkey", appkey)
    }
}
