/*
 * Holds three Kotlin lazy values, each created by its factory on first access, then cached and
 * shared.
 */
package app.chat;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ChatLazyHolder {

    public static final Lazy activity = LazyKt.lazy(ActivityFactory.INSTANCE);

    public static final Lazy onReady = LazyKt.lazy(ReadyFactories.ON_READY);

    public static final Lazy action = LazyKt.lazy(ActionFactory.INSTANCE);

}
