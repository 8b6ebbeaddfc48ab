// Stand-in for MediaPipe's com.google.mediapipe.framework.AndroidAssetUtil, for this app's tests and
// local runs: the registry does not serve it. It keeps the app's assets for graphs to load from;
// no native code runs here.
package com.google.mediapipe.framework;

import android.content.Context;
import android.content.res.AssetManager;

public final class AndroidAssetUtil {

    private static AssetManager assets;

    private AndroidAssetUtil() {
    }

    public static boolean initialize(Context context) {
        assets = context.getAssets();
        return true;
    }
}
