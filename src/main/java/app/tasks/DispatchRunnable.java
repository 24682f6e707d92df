/*
 * Packs one of many small deferred actions into a single Runnable so it can be handed to an
 * executor or handler. Each constructor stores two of its arguments in firstArg and secondArg and
 * fixes a type code. run() switches on that code, casts the two fields back to the types that
 * constructor took, and performs the action. The actions include listener callbacks, IPC request
 * timeouts, web view loads, packing a bitmap into a report message, clearing a conditional
 * property, sending an app launch to a measurement service and chaining promise continuations.
 * Several constructors store their arguments in swapped order, and the matching branch reads them
 * that way.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.zzr;
import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.ads.nonagon.signalgeneration.zzt;
import com.google.android.gms.internal.ads.d2_2;
import com.google.android.gms.internal.ads.d5_2;
import com.google.android.gms.internal.ads.d9_2;
import com.google.android.gms.internal.ads.j5_2;
import com.google.android.gms.internal.ads.k1_2;
import com.google.android.gms.internal.ads.m2_2;
import com.google.android.gms.internal.ads.o4_2;
import com.google.android.gms.internal.ads.q2_2;
import com.google.android.gms.internal.ads.s4_2;
import com.google.android.gms.internal.ads.v1_2;
import com.google.android.gms.internal.ads.x0_2;
import com.google.android.gms.internal.ads.x5_2;
import com.google.android.gms.internal.ads.zzbxt;

import measurement.AppMetadata;
import measurement.ConditionalProperty;
import measurement.EventRecord;
import measurement.Flag;
import measurement.Flags;
import measurement.MeasurementConfig;
import measurement.MeasurementService;
import measurement.PropertyWorker;
import measurement.ServiceClient;
import measurement.ServiceConnector;
import measurement.UserAttribute;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import async.CallbackExecutors;
import async.ChainStep;
import async.ChainedListener;
import async.Promise;
import async.SuccessStep;
import async.WrappedTaskException;

import callbacks.ListenerRef;

import intents.IntentDispatch;

import ipc.IpcClientConnection;
import ipc.IpcException;
import ipc.IpcRequest;
import ipc.IpcSuccessStep;

import org.json.JSONObject;

import tags.VariantTag;

import adsupport.AdWebViewBridge;
import adsupport.ByteChunk;
import adsupport.ChildGroup;
import adsupport.ChunkOutputStream;
import adsupport.CallbackWrapper;
import adsupport.CompletionCallback;
import adsupport.ErrorDetails;
import adsupport.EventDispatcher;
import adsupport.EventPayload;
import adsupport.EventReceiver;
import adsupport.EventSink;
import adsupport.FailureAwareFuture;
import adsupport.FailureHandler;
import adsupport.ImageEntry;
import adsupport.ImmediateFuture;
import adsupport.LoadListener;
import adsupport.LoadResult;
import adsupport.MessageBuilder;
import adsupport.QueuedRequest;
import adsupport.ReportMessage;
import adsupport.RequestQueueHolder;
import adsupport.RequestScheduler;
import adsupport.SignalEntry;

/**
 * Runnable whose action is chosen by the constructor used; {@link #type} selects the branch in {@link #run()}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Holds the first stored argument. Its runtime type depends on type, and run() casts it
     * without checking, so a value that does not match its branch throws ClassCastException.
     */
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Selects the branch in run() and toString(). Only constructors set it; the values used here
     * run from 0 to 29, skipping 4. Type 29 has no case of its own and is handled by run()'s
     * default branch.
     */
    public final int type;

    public DispatchRunnable(com.android.billingclient.api.b_2 billingClient, BillingOutcome billingOutcome) {
        this.type = 0;
        this.firstArg = billingClient;
        this.secondArg = billingOutcome;
    }

    /**
     * Stores the Context in firstArg and the zzr in secondArg, the reverse of the parameter order;
     * case 1 reads them that way.
     */
    public DispatchRunnable(zzr zzr, Context context) {
        this.type = 1;
        this.secondArg = zzr;
        this.firstArg = context;
    }

    public DispatchRunnable(zzt zzt, SignalEntry[] signalEntries) {
        this.type = 2;
        this.firstArg = zzt;
        this.secondArg = signalEntries;
    }

    public DispatchRunnable(IpcClientConnection connection, IpcRequest request) {
        this.type = 3;
        this.firstArg = connection;
        this.secondArg = request;
    }

    public DispatchRunnable(EventDispatcher dispatcher, EventPayload payload) {
        this.type = 5;
        this.firstArg = dispatcher;
        this.secondArg = payload;
    }

    /**
     * Stores the k1_2 in firstArg and the group in secondArg, so case 6 calls f() on the k1_2
     * first and then on each child of the group.
     */
    public DispatchRunnable(ChildGroup group, k1_2 first) {
        this.type = 6;
        this.secondArg = group;
        this.firstArg = first;
    }

    /**
     * Sets type 7, whose branch in run() does nothing with either stored value.
     */
    public DispatchRunnable(EventDispatcher dispatcher, String str) {
        this.type = 7;
        this.secondArg = dispatcher;
        this.firstArg = str;
    }

    public DispatchRunnable(x0_2 webContent, String html) {
        this.type = 8;
        this.firstArg = webContent;
        this.secondArg = html;
    }

    /**
     * Stores the parcel in firstArg and the zzbxt in secondArg; case 9 passes the zzbxt's a field
     * together with the parcel.
     */
    public DispatchRunnable(zzbxt zzbxt, AdOverlayInfoParcel adOverlayInfoParcel) {
        this.type = 9;
        this.secondArg = zzbxt;
        this.firstArg = adOverlayInfoParcel;
    }

    public DispatchRunnable(v1_2 source, Bitmap bitmap) {
        this.type = 10;
        this.firstArg = source;
        this.secondArg = bitmap;
    }

    public DispatchRunnable(AdWebViewBridge bridge, Map map) {
        this.type = 11;
        this.firstArg = bridge;
        this.secondArg = map;
    }

    public DispatchRunnable(q2_2 videoCommands, Map map) {
        this.type = 12;
        this.firstArg = videoCommands;
        this.secondArg = map;
    }

    public DispatchRunnable(m2_2 activeView, JSONObject jSONObject) {
        this.type = 13;
        this.firstArg = activeView;
        this.secondArg = jSONObject;
    }

    public DispatchRunnable(RequestScheduler scheduler, d2_2 request) {
        this.type = 14;
        this.firstArg = scheduler;
        this.secondArg = request;
    }

    public DispatchRunnable(CallbackWrapper wrapper, ErrorDetails errorDetails) {
        this.type = 15;
        this.firstArg = wrapper;
        this.secondArg = errorDetails;
    }

    public DispatchRunnable(k1_2 holder, ErrorDetails errorDetails) {
        this.type = 16;
        this.firstArg = holder;
        this.secondArg = errorDetails;
    }

    /**
     * The VariantTag only selects this overload, making the type 17 instead of 16; it is not
     * stored.
     */
    public DispatchRunnable(k1_2 holder, ErrorDetails errorDetails, VariantTag variantTag) {
        this.type = 17;
        this.firstArg = holder;
        this.secondArg = errorDetails;
    }

    public DispatchRunnable(WebView webView, String url) {
        this.type = 18;
        this.firstArg = webView;
        this.secondArg = url;
    }

    public DispatchRunnable(Future future, CompletionCallback callback) {
        this.type = 19;
        this.firstArg = future;
        this.secondArg = callback;
    }

    /**
     * Stores the request in firstArg and the queue holder in secondArg, the reverse of the
     * parameter order, which case 20 relies on.
     */
    public DispatchRunnable(RequestQueueHolder queueHolder, QueuedRequest queuedRequest) {
        this.type = 20;
        this.secondArg = queueHolder;
        this.firstArg = queuedRequest;
    }

    public DispatchRunnable(ListenerRef listenerRef, LoadResult loadResult) {
        this.type = 21;
        this.firstArg = listenerRef;
        this.secondArg = loadResult;
    }

    public DispatchRunnable(ListenerRef listenerRef, Exception exc) {
        this.type = 22;
        this.firstArg = listenerRef;
        this.secondArg = exc;
    }

    /**
     * Stores the bundle in firstArg and the worker in secondArg; case 23 reads them in that order.
     */
    public DispatchRunnable(PropertyWorker worker, Bundle bundle) {
        this.type = 23;
        this.secondArg = worker;
        this.firstArg = bundle;
    }

    /**
     * Stores the AtomicReference in firstArg, which setResultAndNotify() locks, fills and
     * notifies.
     */
    public DispatchRunnable(PropertyWorker worker, AtomicReference atomicReference) {
        this.type = 24;
        this.secondArg = worker;
        this.firstArg = atomicReference;
    }

    /**
     * This overload gets type 26 while the ServiceClient overload below gets 25, so the type
     * numbers do not follow source order.
     */
    public DispatchRunnable(ServiceConnector connector, MeasurementService service) {
        this.type = 26;
        this.secondArg = connector;
        this.firstArg = service;
    }

    public DispatchRunnable(ServiceClient client, AppMetadata appMetadata) {
        this.type = 25;
        this.secondArg = client;
        this.firstArg = appMetadata;
    }

    public DispatchRunnable(ChainedListener listener, Promise promise) {
        this.type = 27;
        this.secondArg = listener;
        this.firstArg = promise;
    }

    /**
     * The VariantTag only selects this overload, making the type 28 (apply a success step) instead
     * of 27 (continue from the whole promise); it is not stored.
     */
    public DispatchRunnable(ChainedListener listener, Promise promise, VariantTag variantTag) {
        this.type = 28;
        this.secondArg = listener;
        this.firstArg = promise;
    }

    public DispatchRunnable(IntentDispatch dispatch, Intent intent) {
        this.type = 29;
        this.firstArg = dispatch;
        this.secondArg = intent;
    }

    /**
     * Runs for type 26 while holding the connector's monitor. It always clears the connecting
     * flag. Only when the client reports it is not connected does it log, install the given
     * service, and then call onServiceChanged and flushPending, in that order. Assigning the
     * service before those calls means both of them see the new value. A null service throws
     * NullPointerException after checkThread has run and before the field is assigned.
     */
    private final void onServiceConnected() {
        synchronized ((ServiceConnector) this.secondArg) {
            ((ServiceConnector) this.secondArg).connecting = false;
            if (!((ServiceConnector) this.secondArg).client.isConnected()) {
                ((ServiceConnector) this.secondArg).client.host.logger().info.log("Connected to service");
                ServiceClient client = ((ServiceConnector) this.secondArg).client;
                MeasurementService service = (MeasurementService) this.firstArg;
                client.checkThread();
                Objects.requireNonNull(service, "null reference");
                client.service = service;
                client.onServiceChanged();
                client.flushPending();
            }
        }
    }

    /**
     * Runs for type 24. It stores the APP_SCOPED_VALUE flag value for the host's app id into the
     * reference. notify() sits in the finally block, so a thread waiting on the reference is woken
     * even if the lookup throws. The call stays inside the synchronized block because notify()
     * requires the caller to hold the monitor, and it wakes only one waiting thread.
     */
    private final void setResultAndNotify() {
        AtomicReference atomicReference = (AtomicReference) this.firstArg;
        synchronized (atomicReference) {
            try {
                atomicReference.set(((PropertyWorker) this.secondArg).host.config.getFlagValue(((PropertyWorker) this.secondArg).host.identity().appId(), Flags.APP_SCOPED_VALUE));
            } finally {
                ((AtomicReference) this.firstArg).notify();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            // Passes the outcome, with null as the second argument, to the listener reached
            // through the b_2's d.m2 field.
            case 0:
                ((BillingListenerHolder) ((com.android.billingclient.api.b_2) this.firstArg).d.m2).listener.onUpdated((BillingOutcome) this.secondArg, null);
                return;
            case 1:
                // The user agent write and notifyAll() happen under the zzr's d monitor, so every
                // thread waiting on d wakes only after e has been set.
                synchronized (((zzr) this.secondArg).d) {
                    String userAgent;
                    // Any Throwable from building the WebView or reading its settings falls back
                    // to zzr.g(), so e is always assigned before the waiters are notified.
                    try {
                        WebView webView = new WebView((Context) this.firstArg);
                        userAgent = webView.getSettings().getUserAgentString();
                    } catch (Throwable unused) {
                        userAgent = zzr.g();
                    }
                    ((zzr) this.secondArg).e = userAgent;
                    ((zzr) this.secondArg).d.notifyAll();
                }
                return;
            case 2: {
                zzt zzt = (zzt) this.firstArg;
                SignalEntry[] entries = (SignalEntry[]) this.secondArg;
                Objects.requireNonNull(zzt);
                // Only the first element is read. A null first entry queues nothing, and an empty
                // array throws ArrayIndexOutOfBoundsException here.
                SignalEntry entry = entries[0];
                if (entry != null) {
                    j5_2 pending = zzt.n2;
                    // Wraps the entry in a future from d9_2.c and pushes it to the front of n2's
                    // deque under n2's lock, ahead of every entry already there.
                    ImmediateFuture future = d9_2.c(entry);
                    synchronized (pending) {
                        pending.a.addFirst(future);
                    }
                }
                return;
            }
            case 3: {
                IpcClientConnection connection = (IpcClientConnection) this.firstArg;
                // Only the id is taken from the given request. The lookup below decides whether
                // the request is still pending; if it has already been removed from
                // pendingRequests, the timeout does nothing.
                int requestId = ((IpcRequest) this.secondArg).requestId;
                synchronized (connection) {
                    IpcRequest request = connection.pendingRequests.get(requestId);
                    if (request != null) {
                        // A capacity of 31 fits the 20-character prefix plus the longest int text,
                        // "-2147483648", which is 11 characters.
                        StringBuilder sb = new StringBuilder(31);
                        sb.append("Timing out request: ");
                        sb.append(requestId);
                        Log.w("MessengerIpcClient", sb.toString());
                        // The entry is removed before the rejection and onRequestFinished() run,
                        // so by then the map no longer holds it. The rejection carries error code
                        // 3.
                        connection.pendingRequests.remove(requestId);
                        request.reject(new IpcException(3, "Timed out waiting for response"));
                        connection.onRequestFinished();
                    }
                }
                return;
            }
            case 5: {
                EventDispatcher dispatcher = (EventDispatcher) this.firstArg;
                EventPayload payload = (EventPayload) this.secondArg;
                ((EventReceiver) dispatcher.listener).onEvent(payload);
                return;
            }
            case 6: {
                k1_2 first = (k1_2) this.firstArg;
                // Calls f() on the k1_2 first, then on each child in index order. The child count
                // is read once before the loop.
                first.f();
                ChildGroup group = (ChildGroup) this.secondArg;
                int size = group.children.size();
                for (int i = 0; i < size; i++) {
                    group.children.valueAt(i).f();
                }
                return;
            }
            case 7:
                // This variant performs no action.
                return;
            case 8: {
                x0_2 webContent = (x0_2) this.firstArg;
                // The string is loaded as HTML content with UTF-8 encoding into the x0_2's k2
                // view, not as a URL.
                webContent.k2.loadData((String) this.secondArg, "text/html", "UTF-8");
                return;
            }
            case 9:
                // zzs.zzb() is called before zzm.zza, which receives the zzbxt's a field, the
                // parcel and true.
                zzs.zzb();
                zzm.zza(((zzbxt) this.secondArg).a, (AdOverlayInfoParcel) this.firstArg, true);
                return;
            case 10: {
                v1_2 source = (v1_2) this.firstArg;
                Bitmap bitmap = (Bitmap) this.secondArg;
                Objects.requireNonNull(source);
                ByteChunk empty = ByteChunk.EMPTY;
                ChunkOutputStream output = new ChunkOutputStream(128);
                // PNG is lossless, so the quality argument of 0 does not reduce the image data
                // written into the stream.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, output);
                // The h lock of the v1_2 guards its report builder a while the image is built and
                // appended.
                synchronized (source.h) {
                    MessageBuilder reportBuilder = source.a;
                    MessageBuilder imageBuilder = ImageEntry.newBuilder();
                    ByteChunk data = output.toChunk();
                    // A built message must be copied before it can be changed again.
                    if (imageBuilder.isBuilt) {
                        imageBuilder.copyOnWrite();
                        imageBuilder.isBuilt = false;
                    }
                    ImageEntry.setData((ImageEntry) imageBuilder.instance, data);
                    // The built check repeats before each setter, so every mutation is made on an
                    // instance that is not marked as built.
                    if (imageBuilder.isBuilt) {
                        imageBuilder.copyOnWrite();
                        imageBuilder.isBuilt = false;
                    }
                    ImageEntry.applyDefaultKind((ImageEntry) imageBuilder.instance);
                    if (imageBuilder.isBuilt) {
                        imageBuilder.copyOnWrite();
                        imageBuilder.isBuilt = false;
                    }
                    ImageEntry.applyDefaultSource((ImageEntry) imageBuilder.instance);
                    // The finished image is built first; only then is the report builder unlocked
                    // in the same way and given the image through addImage.
                    ImageEntry image = (ImageEntry) imageBuilder.build();
                    if (reportBuilder.isBuilt) {
                        reportBuilder.copyOnWrite();
                        reportBuilder.isBuilt = false;
                    }
                    ReportMessage.addImage((ReportMessage) reportBuilder.instance, image);
                }
                return;
            }
            case 11: {
                EventSink sink = (AdWebViewBridge) this.firstArg;
                // Sends the map to the bridge under the event name onGcacheInfoEvent, through the
                // EventSink interface.
                sink.sendEvent("onGcacheInfoEvent", (Map) this.secondArg);
                return;
            }
            case 12:
                ((q2_2) this.firstArg).k2.w("pubVideoCmd", (Map) this.secondArg);
                return;
            case 13:
                ((m2_2) this.firstArg).F("AFMA_updateActiveView", (JSONObject) this.secondArg);
                return;
            case 14: {
                RequestScheduler scheduler = (RequestScheduler) this.firstArg;
                d2_2 request = (d2_2) this.secondArg;
                // Returns at once: the request runs later, inside a ScheduledRequestTask, whenever
                // the scheduler's executor runs it.
                scheduler.executor.execute(new ScheduledRequestTask(scheduler, request));
                return;
            }
            case 15:
                ((FailureHandler) ((o4_2) ((CallbackWrapper) this.firstArg).delegate).d.n2).onFailure((ErrorDetails) this.secondArg);
                return;
            case 16:
                ((s4_2) ((k1_2) this.firstArg).n2).d.a0((ErrorDetails) this.secondArg);
                return;
            case 17:
                ((d5_2) ((k1_2) this.firstArg).n2).e.a0((ErrorDetails) this.secondArg);
                return;
            case 18:
                ((WebView) this.firstArg).loadUrl((String) this.secondArg);
                return;
            case 19: {
                Future future = (Future) this.firstArg;
                Throwable failure;
                // A future that already knows its failure reports it without waiting.
                if (!(future instanceof FailureAwareFuture) || (failure = ((FailureAwareFuture) future).peekFailure()) == null) {
                    Object result;
                    try {
                        // An ExecutionException is unwrapped, so a future that failed with an
                        // IOException reports that IOException, not the wrapper. A
                        // RuntimeException or Error is passed on as it is. Only a normal return
                        // reaches onSucceeded.
                        result = d9_2.x((Future) this.firstArg);
                    } catch (ExecutionException e) {
                        ((CompletionCallback) this.secondArg).onFailed(e.getCause());
                        return;
                    } catch (RuntimeException | Error e2) {
                        ((CompletionCallback) this.secondArg).onFailed(e2);
                        return;
                    }
                    ((CompletionCallback) this.secondArg).onSucceeded(result);
                    return;
                }
                ((CompletionCallback) this.secondArg).onFailed(failure);
                return;
            }
            case 20:
                try {
                    ((RequestQueueHolder) this.secondArg).queue.put((QueuedRequest) this.firstArg);
                    return;
                } catch (InterruptedException unused) {
                    Thread.currentThread().interrupt();
                    return;
                }
            case 21: {
                ListenerRef listenerRef = (ListenerRef) this.firstArg;
                LoadResult loadResult = (LoadResult) this.secondArg;
                ((LoadListener) listenerRef.listener).onLoaded(loadResult);
                return;
            }
            case 22: {
                ListenerRef listenerRef = (ListenerRef) this.firstArg;
                Exception exc = (Exception) this.secondArg;
                ((LoadListener) listenerRef.listener).onLoadError(exc);
                return;
            }
            case 23: {
                PropertyWorker worker = (PropertyWorker) this.secondArg;
                Bundle bundle = (Bundle) this.firstArg;
                worker.checkThread();
                worker.checkReady();
                Objects.requireNonNull(bundle, "null reference");
                com.google.android.gms.common.internal.f_2.e(bundle.getString("name"));
                // When measurement is disabled, only an info line is logged and nothing is
                // cleared.
                if (!worker.host.isEnabled()) {
                    worker.host.logger().info.log("Conditional property not cleared since app measurement is disabled");
                    return;
                }
                MeasurementConfig config = worker.host.config;
                Flag<Boolean> emptyOrigin = Flags.EMPTY_ORIGIN;
                // With EMPTY_ORIGIN on, the attribute's last argument is "" and the event and
                // property origins are "" as well. With it off, the attribute gets null and both
                // origins come from the bundle's "origin" value.
                UserAttribute attribute = config.isFlagEnabled(null, emptyOrigin)
                        ? new UserAttribute(bundle.getString("name"), 0L, null, "")
                        : new UserAttribute(bundle.getString("name"), 0L, null, null);
                EventRecord event;
                // An IllegalArgumentException from createEvent ends the branch silently, so no
                // property is cleared.
                try {
                    event = worker.host.utils().createEvent(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), worker.host.config.isFlagEnabled(null, emptyOrigin) ? "" : bundle.getString("origin"), bundle.getLong("creation_timestamp"), true, true);
                } catch (IllegalArgumentException e) {
                    return;
                }
                // Bundle.getLong and getBoolean return 0 and false for missing keys. For example,
                // a bundle without "trigger_timeout" yields a timeout of 0. With the flag off and
                // an origin of "app", the property's origin is "app".
                ConditionalProperty property = new ConditionalProperty(bundle.getString("app_id"), worker.host.config.isFlagEnabled(null, emptyOrigin) ? "" : bundle.getString("origin"), attribute, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), event);
                worker.host.client().clearConditionalProperty(property);
                return;
            }
            case 24:
                setResultAndNotify();
                return;
            case 25: {
                MeasurementService service = ((ServiceClient) this.secondArg).service;
                // Without a connected service the launch data is logged as discarded and nothing
                // is retried here.
                if (service == null) {
                    ((ServiceClient) this.secondArg).host.logger().error.log("Discarding data. Failed to send app launch");
                    return;
                }
                try {
                    // A null metadata throws NullPointerException, which the RemoteException
                    // handler does not catch.
                    Objects.requireNonNull((AppMetadata) this.firstArg, "null reference");
                    // A RemoteException from any of the next calls skips the remaining ones. If
                    // sendAppLaunch fails, recordLaunch, sendPending and onServiceChanged do not
                    // run.
                    service.sendAppLaunch((AppMetadata) this.firstArg);
                    ((ServiceClient) this.secondArg).host.session().recordLaunch();
                    ((ServiceClient) this.secondArg).sendPending(service, null, (AppMetadata) this.firstArg);
                    ((ServiceClient) this.secondArg).onServiceChanged();
                    return;
                } catch (RemoteException e) {
                    ((ServiceClient) this.secondArg).host.logger().error.logWithValue("Failed to send app launch to the service", e);
                    return;
                }
            }
            case 26:
                onServiceConnected();
                return;
            case 27: {
                Promise next;
                try {
                    // The step receives the whole finished promise. A WrappedTaskException is
                    // unwrapped when its cause is an Exception; otherwise the wrapper itself is
                    // reported. Every failure here goes to completion.setError.
                    next = (Promise) ((ChainStep) ((ChainedListener) this.secondArg).step).continueFrom((Promise) this.firstArg);
                } catch (WrappedTaskException e) {
                    if (e.getCause() instanceof Exception) {
                        ((ChainedListener) this.secondArg).completion.setError((Exception) e.getCause());
                        return;
                    }
                    ((ChainedListener) this.secondArg).completion.setError(e);
                    return;
                } catch (Exception e) {
                    ((ChainedListener) this.secondArg).completion.setError(e);
                    return;
                }
                // A step that returns null fails the chain with a NullPointerException instead of
                // leaving it waiting forever.
                if (next == null) {
                    ((ChainedListener) this.secondArg).fail(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The same ChainedListener is registered for result, error and cancel on the same
                // executor, so it is notified however next settles.
                Executor executor = CallbackExecutors.direct;
                next.addResultListener(executor, (ChainedListener) this.secondArg);
                next.addErrorListener(executor, (ChainedListener) this.secondArg);
                next.addCancelListener(executor, (ChainedListener) this.secondArg);
                return;
            }
            case 28: {
                Promise next;
                try {
                    SuccessStep step = (SuccessStep) ((ChainedListener) this.secondArg).step;
                    // getResult() runs inside the try block, so a failed or cancelled source
                    // promise is routed through the same handlers as an exception from thenApply.
                    Object result = ((Promise) this.firstArg).getResult();
                    next = ((IpcSuccessStep) step).thenApply(result);
                } catch (WrappedTaskException e) {
                    if (e.getCause() instanceof Exception) {
                        ((ChainedListener) this.secondArg).fail((Exception) e.getCause());
                        return;
                    }
                    ((ChainedListener) this.secondArg).fail(e);
                    return;
                } catch (CancellationException unused) {
                    ChainedListener listener = (ChainedListener) this.secondArg;
                    // Both paths call setCanceled, so a cancelled source always cancels the
                    // completion, whatever the mode.
                    switch (listener.mode) {
                        case 1:
                            listener.completion.setCanceled();
                            return;
                        default:
                            listener.completion.setCanceled();
                            return;
                    }
                } catch (Exception e) {
                    ((ChainedListener) this.secondArg).fail(e);
                    return;
                }
                if (next == null) {
                    ((ChainedListener) this.secondArg).fail(new NullPointerException("Continuation returned null"));
                    return;
                }
                Executor executor = CallbackExecutors.direct;
                next.addResultListener(executor, (ChainedListener) this.secondArg);
                next.addErrorListener(executor, (ChainedListener) this.secondArg);
                next.addCancelListener(executor, (ChainedListener) this.secondArg);
                return;
            }
            default: {
                // Type 29, and any code no other case matches, lands here. It passes the
                // dispatch's own context and the intent to its handler.
                IntentDispatch dispatch = (IntentDispatch) this.firstArg;
                dispatch.handler.handle(dispatch.context, (Intent) this.secondArg);
                return;
            }
        }
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.type) {
            case 19: {
                // For type 19, builds a k1_2 named after this class and links a new x5_2 holding
                // the callback after the x5_2 in helper.n2, then makes it the new n2. The text
                // therefore comes from k1_2.toString(). Every other type uses Object's default
                // form.
                k1_2 helper = new k1_2(DispatchRunnable.class.getSimpleName(), 2);
                CompletionCallback callback = (CompletionCallback) this.secondArg;
                x5_2 entry = new x5_2();
                ((x5_2) helper.n2).b = entry;
                helper.n2 = entry;
                entry.a = callback;
                return helper.toString();
            }
            default:
                return super.toString();
        }
    }
}
