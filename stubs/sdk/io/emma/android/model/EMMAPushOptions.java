// Stand-in for the EMMA marketing SDK (io.emma.android), for this app's tests and local runs: the
// registry does not serve it. It talks to no server.
// What a push notification opens and how it looks.
package io.emma.android.model;

public class EMMAPushOptions {

    public static class Builder {
        private final Class<?> pushActivity;
        private final int notificationIcon;
        private int notificationColor;

        public Builder(Class<?> pushActivity, int notificationIcon) {
            this.pushActivity = pushActivity;
            this.notificationIcon = notificationIcon;
        }

        public Builder setNotificationColor(int color) {
            notificationColor = color;
            return this;
        }

        public EMMAPushOptions build() {
            return new EMMAPushOptions(pushActivity, notificationIcon, notificationColor);
        }
    }

    private final Class<?> pushActivity;
    private final int notificationIcon;
    private final int notificationColor;

    private EMMAPushOptions(Class<?> pushActivity, int notificationIcon, int notificationColor) {
        this.pushActivity = pushActivity;
        this.notificationIcon = notificationIcon;
        this.notificationColor = notificationColor;
    }
}
