// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk), not the real SDK.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

/** Host activity of the SDK; the stand-in never starts it. */
public class Stub_Standard_Portrait_Activity extends Activity {
}
