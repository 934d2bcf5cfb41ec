// Stand-in for the bykv value-set builder of the Pangle/GroMore ad SDK, not the real SDK.
package proto.values.builder.internal.core.impl;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

/** Builds a ValueSet with a fixed number of positional slots. */
public final class ActivityNavigator {

    /** The bridge used when none is given: it takes every call and answers null. */
    public static final Bridge setCertFlag = new Bridge() {
        @Override
        public <T> T call(int id, ValueSet values, Class<T> type) {
            return null;
        }
    };

    private final Object[] slots;

    private ActivityNavigator(int size) {
        slots = new Object[size];
    }

    public static ActivityNavigator create(int size) {
        return new ActivityNavigator(size);
    }

    public ActivityNavigator putInt(int index, int value) {
        slots[index] = value;
        return this;
    }

    public ActivityNavigator putString(int index, String value) {
        slots[index] = value;
        return this;
    }

    public ActivityNavigator putObject(int index, Object value) {
        slots[index] = value;
        return this;
    }

    public ValueSet build() {
        return new Values(slots.clone());
    }

    private static final class Values implements ValueSet {
        final Object[] slots;

        Values(Object[] slots) {
            this.slots = slots;
        }
    }
}
