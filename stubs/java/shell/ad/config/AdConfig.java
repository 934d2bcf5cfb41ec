// Stand-in for the shell ad SDK (shell.ad), not the real SDK.
package shell.ad.config;

/** Settings of the shell ad SDK: app id, channel, timeout and on/off flags (taken, not kept). */
public class AdConfig {

    public AdConfig(String appId, String channel) {
    }

    public void setTimeout(int timeout) {
    }

    public void setFlagA(boolean flag) {
    }

    public void setFlagB(boolean flag) {
    }

    public void setFlagC(boolean flag) {
    }

    public void setFlagE(boolean flag) {
    }
}
