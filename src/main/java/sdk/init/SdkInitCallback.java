/*
 * Turns the SDK's init result into an enabled flag on DecimalUtils and then notifies the optional
 * InitResult. Both outcomes are posted to the UI thread, so the flag change and the notification
 * run there whichever thread the SDK calls from.
 */
package sdk.init;

import android.util.Log;

import com.lorretec.kernel.tools.KernelThreadUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.javax.core.listener.InitResult;

import app.util.DecimalUtils;

public class SdkInitCallback implements TTAdSdk.Callback {

    public final InitResult result;

    public SdkInitCallback(InitResult result) {
        this.result = result;
    }

    @Override
    public void fail(int code, final String msg) {
        KernelThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("new androidx component:", "init gm failed " + msg);
                // A failure disables the flag before the error is passed on.
                DecimalUtils.setEnabled(false);
                if (result != null) {
                    result.error(msg);
                }
            }
        });
    }

    @Override
    public void success() {
        KernelThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("new androidx component:", "init gm success " + TTAdSdk.isSdkReady());
                // The flag is set before result.success(), so code run from that callback already
                // sees it enabled.
                DecimalUtils.setEnabled(true);
                if (result != null) {
                    result.success();
                }
            }
        });
    }
}
