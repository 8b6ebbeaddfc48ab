/*
 * Keeps process-wide static dependencies for the chat code: two mutable fields, a set of kotlin
 * Lazy holders each built from an initializer singleton, and one eagerly built ChatComponent. The
 * class is abstract with only static members, so callers reach everything through the class
 * itself. A Lazy runs its initializer on the first value access, not at class load.
 */
package app.chat;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

/*
 * Holds lazily created dependencies.
 */
public abstract class ChatDependencies {

    /**
     * Starts as null; any reader must handle null until some caller assigns it, and the static
     * field keeps the referenced Context reachable for as long as the class stays loaded.
     */
    public static Context activity;
    /**
     * Also starts as null and is shared by every caller.
     */
    public static String onReady;

    /**
     * LazyKt.lazy with no mode uses synchronized mode: the first value call runs the initializer
     * under a lock and caches the result for all threads, and an initializer that throws leaves
     * the value unset, so the next access tries again.
     */
    public static final Lazy action = LazyKt.lazy(ActionInitializer.INSTANCE);
    public static final Lazy appointmentStatusMapper = LazyKt.lazy(AppointmentStatusMapperInitializer.INSTANCE);
    public static final Lazy clearHandler = LazyKt.lazy(ClearHandlerInitializer.INSTANCE);
    public static final Lazy connecting = LazyKt.lazy(ConnectingInitializer.INSTANCE);
    public static final Lazy content = LazyKt.lazy(ContentInitializer.INSTANCE);
    public static final Lazy RegisterCreditCardParams = LazyKt.lazy(RegisterCreditCardParamsInitializer.INSTANCE);
    public static final Lazy FailurePoster = LazyKt.lazy(FailurePosterInitializer.INSTANCE);
    public static final Lazy ResultPoster = LazyKt.lazy(ResultPosterInitializer.INSTANCE);
    public static final Lazy RegisterCreditCardAction = LazyKt.lazy(RegisterCreditCardActionInitializer.INSTANCE);
    public static final Lazy AddCreditCardViewModel = LazyKt.lazy(AddCreditCardViewModelInitializer.INSTANCE);
    public static final Lazy OnError = LazyKt.lazy(OnErrorInitializer.INSTANCE);
    public static final Lazy changedFlags = LazyKt.lazy(ChangedFlagsInitializer.INSTANCE);
    public static final Lazy AddCreditCardViewModelEvent = LazyKt.lazy(AddCreditCardViewModelEventInitializer.INSTANCE);
    public static final Lazy AllergyCache = LazyKt.lazy(AllergyCacheInitializer.INSTANCE);
    public static final Lazy DeleteAllergyHandler = LazyKt.lazy(DeleteAllergyHandlerInitializer.INSTANCE);
    public static final Lazy AllergiesResponseHandler = LazyKt.lazy(AllergiesResponseHandlerInitializer.INSTANCE);
    public static final Lazy PostAllergyResponseFunction = LazyKt.lazy(PostAllergyResponseFunctionInitializer.INSTANCE);
    public static final Lazy PostAllergyMapperFunction = LazyKt.lazy(PostAllergyMapperFunctionInitializer.INSTANCE);
    public static final Lazy AllergiesRepository = LazyKt.lazy(AllergiesRepositoryInitializer.INSTANCE);
    public static final Lazy LoadAllergiesSuspendAction = LazyKt.lazy(LoadAllergiesSuspendActionInitializer.INSTANCE);
    public static final Lazy AllergiesViewModel = LazyKt.lazy(AllergiesViewModelInitializer.INSTANCE);
    public static final Lazy ErrorCase = LazyKt.lazy(ErrorCaseInitializer.INSTANCE);
    public static final Lazy supportingDependency = LazyKt.lazy(SupportingDependencyInitializer.INSTANCE);
    public static final Lazy backgroundDependency = LazyKt.lazy(BackgroundDependencyInitializer.INSTANCE);
    public static final Lazy deferredDependency = LazyKt.lazy(DeferredDependencyInitializer.INSTANCE);
    public static final Lazy cachedDependency = LazyKt.lazy(CachedDependencyInitializer.INSTANCE);
    public static final Lazy lateDependency = LazyKt.lazy(LateDependencyInitializer.INSTANCE);
    /**
     * Unlike the Lazy fields, this is built while the class is initialized, the first time any
     * static member here is touched.
     */
    public static final ChatComponent component = new ChatComponent();
}
