/*
 * Creates three Kotlin lazy values whose initializers run once, on first access.
 */
package app.chat;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyHolder {
    public final Lazy firstLazy;
    public final Lazy secondLazy;
    public final Lazy thirdLazy;

    public LazyHolder() {
        this.firstLazy = LazyKt.lazy(FirstLazyInitializer.INSTANCE);
        this.secondLazy = LazyKt.lazy(SecondLazyInitializer.INSTANCE);
        this.thirdLazy = LazyKt.lazy(ThirdLazyInitializer.INSTANCE);
    }
}
