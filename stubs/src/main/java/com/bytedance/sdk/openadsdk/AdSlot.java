package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the TT ad SDK's load request (a plain stand-in, not the SDK).
 */
public class AdSlot {
    String codeId;
    int adCount = 1;
    float expressWidth;
    float expressHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /** As many ads as asked, at least one. */
        public Builder setAdCount(int adCount) {
            slot.adCount = Math.max(1, adCount);
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        /** The stand-in opens no links: nothing to set. */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        /** The placeholder has no image: nothing to set. */
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
