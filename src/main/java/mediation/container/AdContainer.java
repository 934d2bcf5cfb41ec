/*
 * Holds the settings one ad placement needs: type, position, code id, target view, activity and
 * callback. Subclasses do the loading.
 */
package mediation.container;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class AdContainer {
    public int adType;
    public String positionName;
    public String codeId;
    public ViewGroup container;
    public Activity activity;
    public AdCallback callback;

    public abstract void load();

    /**
     * Drops the activity reference and empties the view, but keeps the callback.
     */
    public void destroy() {
        if (activity != null) {
            activity = null;
        }
        if (container != null) {
            container.removeAllViews();
        }
    }
}
