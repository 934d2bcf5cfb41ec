// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk), not the real SDK.
package com.bytedance.sdk.openadsdk;

/** One ad request: the code id and the wanted size, count and orientation. */
public class AdSlot {
    final String codeId;
    final int width;
    final int height;
    final int adCount;
    final int orientation;

    AdSlot(Builder b) {
        codeId = b.codeId;
        width = b.width;
        height = b.height;
        adCount = b.adCount;
        orientation = b.orientation;
    }

    public static class Builder {
        private String codeId;
        private int width;
        private int height;
        private int adCount = 1;
        private int orientation = TTAdConstant.VERTICAL;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
