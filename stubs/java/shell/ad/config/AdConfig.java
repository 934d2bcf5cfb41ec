// Stand-in for the shell ad SDK (shell.ad), not the real SDK.
package shell.ad.config;

/** Settings of the shell ad SDK: app id, channel, timeout and on/off flags (kept, not acted on). */
public class AdConfig {
    final String appId;
    final String channel;
    int timeout;
    boolean flagA;
    boolean flagB;
    boolean flagC;
    boolean flagE;

    public AdConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setFlagA(boolean flag) {
        flagA = flag;
    }

    public void setFlagB(boolean flag) {
        flagB = flag;
    }

    public void setFlagC(boolean flag) {
        flagC = flag;
    }

    public void setFlagE(boolean flag) {
        flagE = flag;
    }
}
