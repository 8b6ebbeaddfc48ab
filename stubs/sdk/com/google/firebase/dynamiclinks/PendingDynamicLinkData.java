// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks), for this app's tests and
// local runs: the registry does not serve firebase-dynamic-links.
// The deep link a pending dynamic link carries.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {

    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
