// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks), for this app's tests and
// local runs: the registry does not serve firebase-dynamic-links.
// There is no link server to ask for a pending (deferred) link, so the answer is always "none":
// a task that succeeds with null data, through the real Task type of play-services-tasks.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return Tasks.forResult(null);
    }
}
