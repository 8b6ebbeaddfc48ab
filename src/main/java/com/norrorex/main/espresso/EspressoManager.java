/*
 * Tracks five named async operations as Espresso idling resources so UI tests can wait on them.
 * App code calls getIdlingResourceAndIncrement when an operation starts and decrement with the
 * same tag when it ends. Both resolve the tag through findIdlingResource to one shared static
 * counter. Each counter only steps between 0 and 1, so overlapping starts under one tag collapse
 * into a single busy state.
 */
package com.norrorex.main.espresso;

public class EspressoManager {
    public static String TAG_LOADING_MAIN = "LoadingMain";
    public static String TAG_LOADING_LOGIN = "LoadingLogin";
    public static String TAG_LOADING_VERIFICATION_CODE = "LoadingVC";
    public static String TAG_SUBSCRIBING_TO_PLAN = "SubscribingToPlan";
    public static String TAG_UN_SUBSCRIBING_TO_PLAN = "UnSubscribingToPlan";

    public static String TEST_PHONE_NUMBER = "600000000";
    public static String TEST_VERIFICATION_CODE = "123456";

    /**
     * One shared resource per known tag, created when the class loads. Each is named with its own
     * tag, so getName matches the tag used to look it up.
     */
    private static SimpleCountingIdlingResource loadingMainIdlingResource = new SimpleCountingIdlingResource(TAG_LOADING_MAIN);
    private static SimpleCountingIdlingResource loadingLoginIdlingResource = new SimpleCountingIdlingResource(TAG_LOADING_LOGIN);
    private static SimpleCountingIdlingResource loadingVCIdlingResource = new SimpleCountingIdlingResource(TAG_LOADING_VERIFICATION_CODE);
    private static SimpleCountingIdlingResource subscribingToPlanIdlingResource = new SimpleCountingIdlingResource(TAG_SUBSCRIBING_TO_PLAN);
    private static SimpleCountingIdlingResource unSubscribingToPlanIdlingResource = new SimpleCountingIdlingResource(TAG_UN_SUBSCRIBING_TO_PLAN);

    private static void increment(final String tag) {
        SimpleCountingIdlingResource resource = findIdlingResource(tag);
        resource.increment();
    }

    public static void decrement(final String tag) {
        SimpleCountingIdlingResource resource = findIdlingResource(tag);
        resource.decrement();
    }

    /**
     * For a known tag, returns the same object it just incremented. For example, TAG_LOADING_LOGIN
     * leaves loadingLoginIdlingResource busy and hands that object back.
     */
    public static SimpleCountingIdlingResource getIdlingResourceAndIncrement(final String tag) {
        increment(tag);
        return findIdlingResource(tag);
    }

    /**
     * Matches tags by string equality, not identity, so an equal string built elsewhere still
     * finds the shared resource. A null tag throws NullPointerException from equals. An unlisted
     * tag gets a new resource named "Default" on every call, so nothing counted on it carries over
     * between calls.
     */
    private static SimpleCountingIdlingResource findIdlingResource(final String tag) {
        SimpleCountingIdlingResource idlingResource;
        if (tag.equals(TAG_LOADING_MAIN)) {
            idlingResource = loadingMainIdlingResource;
        } else if (tag.equals(TAG_LOADING_LOGIN)) {
            idlingResource = loadingLoginIdlingResource;
        } else if (tag.equals(TAG_LOADING_VERIFICATION_CODE)) {
            idlingResource = loadingVCIdlingResource;
        } else if (tag.equals(TAG_SUBSCRIBING_TO_PLAN)) {
            idlingResource = subscribingToPlanIdlingResource;
        } else if (tag.equals(TAG_UN_SUBSCRIBING_TO_PLAN)) {
            idlingResource = unSubscribingToPlanIdlingResource;
        } else {
            idlingResource = new SimpleCountingIdlingResource("Default");
        }
        return idlingResource;
    }

}
