/*
 * Builds upload runtime objects from seven providers or factories. get assembles an EventUploader
 * by calling each provider's get in field order. create builds RuntimeComponents, creating most
 * parts directly and passing the backend registry and scheduler config as lazy wrappers. The
 * module constructor wires a dependency chain in which each memoized factory is built from ones
 * assigned before it, so the assignment order must be kept.
 */
package app.transport.runtime;

import android.content.Context;

import backend.BackendRegistry;

import guard.Guard;

import inject.Provider;

import modules.BackendRegistryFactory;
import modules.ClockFactory;
import modules.EventStoreFactory;
import modules.ExecutorFactory;
import modules.GuardFactory;
import modules.SchedulerConfigFactory;
import modules.UploaderModule;

import persistence.EventStore;

import provider.Factory;
import provider.LazyProvider;
import provider.MemoizedProvider;

import runner.GuardRunner;

import runtime.AppContext;
import runtime.EventSchema;
import runtime.EventStoreHandle;
import runtime.ExecutorRunner;
import runtime.RuntimeComponents;

import time.Clock;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class EventUploaderFactory implements Provider, Factory {
    /**
     * Fields are typed Object so each can hold either a Provider or a Factory. get and create cast
     * them to the interface they need, and a field holding neither fails with ClassCastException.
     */
    public final Object contextProvider;
    public final Object backendRegistryProvider;
    public final Object eventStoreProvider;
    public final Object schedulerConfigProvider;
    public final Object executorProvider;
    public final Object guardProvider;
    public final Object clockProvider;

    public EventUploaderFactory() {
        this.contextProvider = new HashMap<>();
        this.backendRegistryProvider = new HashMap<>();
        this.eventStoreProvider = new HashMap<>();
        this.schedulerConfigProvider = new HashMap<>();
        this.executorProvider = new HashMap<>();
        this.guardProvider = new HashMap<>();
        this.clockProvider = new HashMap<>();
    }

    @Override
    public Object get() {
        // Argument order matches EventUploader's constructor, and the scheduler config provider is
        // the one that supplies the UploadCallback.
        return new EventUploader((Context) ((Provider) this.contextProvider).get(), (BackendRegistry) ((Provider) this.backendRegistryProvider).get(), (EventStore) ((Provider) this.eventStoreProvider).get(), (UploadCallback) ((Provider) this.schedulerConfigProvider).get(), (Executor) ((Provider) this.executorProvider).get(), (Guard) ((Provider) this.guardProvider).get(), (Clock) ((Provider) this.clockProvider).get());
    }

    public EventUploaderFactory(Provider contextProvider, Provider backendRegistryProvider, Provider eventStoreProvider, Provider schedulerConfigProvider, Provider executorProvider, Provider guardProvider, Provider clockProvider) {
        this.contextProvider = contextProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.schedulerConfigProvider = schedulerConfigProvider;
        this.executorProvider = executorProvider;
        this.guardProvider = guardProvider;
        this.clockProvider = clockProvider;
    }

    // Each factory is wrapped in a memoizing provider unless it already is one.
    public EventUploaderFactory(UploaderModule module) {
        // The factory itself stands as the context provider.
        this.contextProvider = this;
        this.backendRegistryProvider = new BackendRegistryFactory(module);
        // The event store factory is built on the backend registry, so the registry must be
        // assigned first.
        Factory eventStoreFactory = new EventStoreFactory((Factory) this.backendRegistryProvider, 0);
        Object uninitialized = MemoizedProvider.UNINITIALIZED;
        this.eventStoreProvider = !(eventStoreFactory instanceof MemoizedProvider) ? new MemoizedProvider<>(eventStoreFactory) : eventStoreFactory;
        // The scheduler config needs both the registry and the memoized event store.
        Factory schedulerConfigFactory = new SchedulerConfigFactory((Factory) this.backendRegistryProvider, (Factory) this.eventStoreProvider, 0);
        this.schedulerConfigProvider = !(schedulerConfigFactory instanceof MemoizedProvider) ? new MemoizedProvider<>(schedulerConfigFactory) : schedulerConfigFactory;
        Factory executorFactory = new ExecutorFactory((Factory) this.backendRegistryProvider, 0);
        this.executorProvider = !(executorFactory instanceof MemoizedProvider) ? new MemoizedProvider<>(executorFactory) : executorFactory;
        // The guard depends on the scheduler config, executor and registry, and the clock depends
        // on the guard, which fixes this order.
        Factory guardFactory = new GuardFactory((Factory) this.schedulerConfigProvider, (Factory) this.executorProvider, (Factory) this.backendRegistryProvider, 0);
        this.guardProvider = !(guardFactory instanceof MemoizedProvider) ? new MemoizedProvider<>(guardFactory) : guardFactory;
        Factory clockFactory = new ClockFactory((Factory) this.guardProvider, 0);
        this.clockProvider = !(clockFactory instanceof MemoizedProvider) ? new MemoizedProvider<>(clockFactory) : clockFactory;
    }

    public EventUploaderFactory(Factory contextProvider, Factory backendRegistryProvider, Factory eventStoreProvider, Factory schedulerConfigProvider, Factory executorProvider, Factory guardProvider, Factory clockProvider) {
        this.contextProvider = contextProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.schedulerConfigProvider = schedulerConfigProvider;
        this.executorProvider = executorProvider;
        this.guardProvider = guardProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object create() {
        Object context = ((Factory) this.contextProvider).create();
        // Backend registry and scheduler config are passed as LazyProvider wrappers from
        // MemoizedProvider.lazy rather than created here. The other five are created on each
        // create call.
        LazyProvider backendRegistry = MemoizedProvider.lazy((Factory) this.backendRegistryProvider);
        Object eventStore = ((Factory) this.eventStoreProvider).create();
        LazyProvider schedulerConfig = MemoizedProvider.lazy((Factory) this.schedulerConfigProvider);
        Object executor = ((Factory) this.executorProvider).create();
        GuardRunner guard = (GuardRunner) ((Factory) this.guardProvider).create();
        Object clock = ((Factory) this.clockProvider).create();
        // Each result is cast to the type RuntimeComponents takes in that slot: the event store
        // factory's result fills the EventSchema slot and the clock factory's result fills the
        // EventStoreHandle slot.
        return new RuntimeComponents((AppContext) context, backendRegistry, (EventSchema) eventStore, schedulerConfig, (ExecutorRunner) executor, guard, (EventStoreHandle) clock);
    }
}
