/*
 * Stand-in for OneSignal, a push-notification service that no registry here serves. It only lets
 * the app's set-up calls run: nothing is registered and no notification arrives.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    /**
     * Only Notification here; the real enum also has None and InAppAlert.
     */
    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
        }
    }
}
