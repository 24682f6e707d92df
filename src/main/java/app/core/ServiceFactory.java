/*
 * Builds one of three object graphs from nine injected providers, chosen by providerId. The
 * constructor stores every provider the same way for any id, so providerId only affects get. get
 * reads each provider positionally and casts it to whatever the chosen case needs, so the field
 * names match only the types used in case 0. Each call to get creates a new object and keeps no
 * cache.
 */
package app.core;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory implements ValueFactory {
    /**
     * Only 0 and 1 have their own branch in get; 2 and every other value build the AdScheduler.
     */
    public final int providerId;
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<SdkInfo> appProvider;
    public final ValueProvider<RequestTracker> executorProvider;
    public final ValueProvider<SignalCollector> loggerProvider;
    public final ValueProvider<KeyedCache<CacheKey, com.google.android.gms.internal.ads.c4_2>> eventProvider;
    public final ValueProvider<AdScheduler> schedulerProvider;
    public final ValueProvider<com.google.android.gms.internal.ads.w1_2> clientProvider;
    public final ValueProvider<AdStore> storeProvider;
    public final ValueProvider<ListenerRegistry> listenerProvider;

    /**
     * The fourth argument fills eventProvider and the fifth fills loggerProvider, which is the
     * reverse of the order in which the fields are declared.
     */
    public ServiceFactory(ValueProvider contextProvider, ValueProvider appProvider, ValueProvider executorProvider, ValueProvider eventProvider, ValueProvider loggerProvider, ValueProvider schedulerProvider, ValueProvider clientProvider, ValueProvider storeProvider, ValueProvider listenerProvider, int providerId) {
        this.providerId = providerId;
        // All four branches assign the fields identically, so the id passed in changes nothing at
        // construction.
        switch (providerId) {
            case 0:
                this.contextProvider = contextProvider;
                this.appProvider = appProvider;
                this.executorProvider = executorProvider;
                this.eventProvider = eventProvider;
                this.loggerProvider = loggerProvider;
                this.schedulerProvider = schedulerProvider;
                this.clientProvider = clientProvider;
                this.storeProvider = storeProvider;
                this.listenerProvider = listenerProvider;
                return;
            case 1:
                this.contextProvider = contextProvider;
                this.appProvider = appProvider;
                this.executorProvider = executorProvider;
                this.eventProvider = eventProvider;
                this.loggerProvider = loggerProvider;
                this.schedulerProvider = schedulerProvider;
                this.clientProvider = clientProvider;
                this.storeProvider = storeProvider;
                this.listenerProvider = listenerProvider;
                return;
            case 2:
                this.contextProvider = contextProvider;
                this.appProvider = appProvider;
                this.executorProvider = executorProvider;
                this.eventProvider = eventProvider;
                this.loggerProvider = loggerProvider;
                this.schedulerProvider = schedulerProvider;
                this.clientProvider = clientProvider;
                this.storeProvider = storeProvider;
                this.listenerProvider = listenerProvider;
                return;
            default:
                this.contextProvider = contextProvider;
                this.appProvider = appProvider;
                this.executorProvider = executorProvider;
                this.eventProvider = eventProvider;
                this.loggerProvider = loggerProvider;
                this.schedulerProvider = schedulerProvider;
                this.clientProvider = clientProvider;
                this.storeProvider = storeProvider;
                this.listenerProvider = listenerProvider;
                return;
        }
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0:
                // Context and SdkInfo come from provide on the concrete provider types, and the
                // other seven values come from get.
                Context adContext = ((ContextProvider) this.contextProvider).provide();
                SdkInfo sdkInfo = ((SdkInfoProvider) this.appProvider).provide();
                RequestTracker tracker = this.executorProvider.get();
                KeyedCache<CacheKey, com.google.android.gms.internal.ads.c4_2> cache = this.eventProvider.get();
                SignalCollector signals = this.loggerProvider.get();
                AdScheduler scheduler = this.schedulerProvider.get();
                // The nine values go to the s2_2 constructor in field order, except that
                // loggerProvider's value comes after eventProvider's.
                return new com.google.android.gms.internal.ads.s2_2(adContext, sdkInfo, tracker, cache, signals, scheduler, this.clientProvider.get(), this.storeProvider.get(), this.listenerProvider.get());
            case 1:
                // In this case every provider stands for a different type than its field name
                // suggests. For example, contextProvider yields the config and eventProvider
                // yields the Context, each cast through Object.
                AdConfig config = ((ConfigProvider) (Object) this.contextProvider).provide();
                Executor executor = (Executor) (Object) this.appProvider.get();
                RequestFactory requestFactory = (RequestFactory) (Object) this.executorProvider.get();
                Context context = (Context) (Object) this.eventProvider.get();
                AdRenderer renderer = (AdRenderer) (Object) this.loggerProvider.get();
                EventReporter reporter = (EventReporter) (Object) this.schedulerProvider.get();
                EventQueue queue = (EventQueue) (Object) this.clientProvider.get();
                ResponseValidator validator = (ResponseValidator) (Object) this.storeProvider.get();
                AdOptions options = (AdOptions) (Object) this.listenerProvider.get();
                // The nine values are passed to AdLoadTask in the same order as the provider
                // fields.
                return new AdLoadTask(config, executor, requestFactory, context, renderer, reporter, queue, validator, options);
            default:
                Executor backgroundExecutor = (Executor) (Object) this.contextProvider.get();
                Context appContext = ((ContextProvider) (Object) this.appProvider).provide();
                // The weak context is read straight from the provider's source rather than through
                // get. A null value fails the requireNonNull check below with NullPointerException
                // and the standard @Provides message.
                WeakReference<Context> weakContext = ((WeakContextProvider) (Object) this.executorProvider).source.weakContext;
                Objects.requireNonNull(weakContext, "Cannot return null from a non-@Nullable @Provides method");
                // The background executor is a shared static value rather than one of the
                // providers, and it is checked for null in the same way.
                BackgroundExecutor executorService = AdExecutors.background;
                Objects.requireNonNull(executorService, "Cannot return null from a non-@Nullable @Provides method");
                RequestTracker requestTracker = (RequestTracker) (Object) this.loggerProvider.get();
                ScheduledExecutorService scheduledService = (ScheduledExecutorService) (Object) this.schedulerProvider.get();
                TimeoutConfig timeouts = (TimeoutConfig) (Object) this.clientProvider.get();
                SdkInfo info = ((SdkInfoProvider) (Object) this.storeProvider).provide();
                // The listener set is built by the provider's set factory and wrapped in a new
                // ListenerGroup on each call.
                Set listeners = ((SetFactory) ((ListenerSetProvider) (Object) this.listenerProvider).factory).get();
                ListenerGroup group = new ListenerGroup(listeners);
                return new AdScheduler(backgroundExecutor, appContext, weakContext, executorService, requestTracker, scheduledService, timeouts, info, group);
        }
    }
}
