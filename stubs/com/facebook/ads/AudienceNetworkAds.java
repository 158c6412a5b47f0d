// Stand-in for Meta Audience Network (com.facebook.ads; no registry serves it): the SDK's start. Nothing is
// started: isInitialized is false and initialize reports an unsuccessful result to its listener.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean isInitialized(Context context) {
        return false;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            if (listener == null) return;
            listener.onInitialized(new InitResult() {
                public boolean isSuccess() {
                    return false;
                }

                public String getMessage() {
                    return "Audience Network is not in this build";
                }
            });
        }
    }
}
