// Stand-in for AndroidAutoSize's ExternalAdaptManager (me.jessyan:autosize, not served here).
package me.jessyan.autosize.external;

import java.util.ArrayList;
import java.util.List;

/** The activities whose density adaptation is switched off. */
public class ExternalAdaptManager {

    private final List<String> cancelAdaptList = new ArrayList<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        cancelAdaptList.add(targetClass.getCanonicalName());
        return this;
    }
}
