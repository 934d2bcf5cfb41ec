package mediation.container;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class AdContainer {
    public int adStyle;
    public String adPlacement;
    public String slotKey;
    public ViewGroup container;
    public Activity activity;
    public AdCallback callback;

    public abstract void render();

    /**
     * Drops the activity reference and empties the container, but keeps the container reference.
     */
    public void release() {
        if (activity != null) {
            activity = null;
        }
        if (container != null) {
            container.removeAllViews();
        }
    }
}
