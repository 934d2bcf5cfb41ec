package mediation.container;

import com.javax.core.listener.LuckListener;

/**
 * What a container reports: load, show with its price, error, click and close, each with the ad
 * source and the code id. owner is the listener of the request the callback belongs to.
 */
public abstract class AdCallback {

    public LuckListener owner;

    public abstract void report(String source, String codeId);

    public abstract void reportShow(String source, String codeId, String networkName, String networkSlotId, String price, String wz);

    public abstract void reportError(String source, String codeId, String msg);

    public abstract void reportClick(String source, String codeId);

    public abstract void reportClose(String source, String codeId);
}
