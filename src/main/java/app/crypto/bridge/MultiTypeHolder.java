/*
 * Packs many unrelated small roles into one generic two-slot holder: the constructor chosen sets
 * kind, and kind decides what first and second hold and which methods make sense. The roles are
 * keyset-backed decryption and public key export, reading a PDF encryption dictionary, snapshot
 * calculations over pending writes, forwarding banner ad callbacks, per-subtype request sharing,
 * handling an upload response, parsing a text piece table, a blocking linked queue, building
 * wrapped-key envelopes, picking the newest metadata entries and decoding JSON. Most methods cast
 * first and second without checking kind, so each must be called only on a holder built by the
 * matching constructor. Only equals, hashCode, toString and handleEvent branch on kind themselves.
 */
package app.crypto.bridge;

import ads.AdLog;
import ads.UrlLoadError;
import ads.UrlLoadListener;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import asn1.Asn1Object;
import asn1.Asn1Reader;
import asn1.DerWriter;
import asn1.EncodableSet;
import asn1.ExplicitTag;
import asn1.ObjectId;
import asn1.OctetString;
import asn1.Sequence;

import base.CacheNode;

import binary.ByteReader;

import blobs.CachedBlob;

import cms.EncryptedContent;
import cms.Envelope;
import cms.KeyTransInfo;
import cms.Recipient;
import cms.RecipientId;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import conversion.Converter;

import core.NodeStore;
import core.WriteSet;

import crypto.Aead;
import crypto.CryptoConfig;
import crypto.KeyTemplates;
import crypto.KeysetBuilder;
import crypto.KeysetManager;

import descriptors.BasicDescriptor;

import document.TextDocument;

import encoding.TextCharsets;

import formatting.ModifierBlock;

import helpers.CompositeHolder;

import http.MediaType;
import http.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import keyset.KeysetHandle;

import mapping.ValueMapper;
import mapping.ValueNode;

import measurement.DatabaseHelper;
import measurement.NetworkCallback;
import measurement.ServiceState;
import measurement.UploadManager;

import model.Descriptor;

import payload.Payload;

import pkcs.PkcsIds;

import progressions.RangeSteps;

import properties.PropertyBag;

import ranges.IndexProgression;
import ranges.IndexRange;

import records.MetadataContainer;
import records.MetadataEntry;
import records.ProcessorPlugin;
import records.ReleaseCallback;

import registry.Registry;

import results.ResultCallback;

import rpc.IntentTaskService;
import rpc.RpcClient;

import security.SecurityHandlerRegistry;

import settings.Settings;
import settings.SettingsController;

import snapshot.ChildKey;
import snapshot.EmptyNode;
import snapshot.NamedNode;
import snapshot.Node;

import store.Storage;

import fenvotro.BufferedSource;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import tasks.CompletionListener;
import tasks.TaskContinuation;
import tasks.TaskSource;

/**
 * Holds two values whose meaning depends on {@code kind}; each constructor sets its own kind
 * and the methods belonging to that kind read {@code first} and {@code second} accordingly.
 */
public class MultiTypeHolder<T> implements UrlLoadListener,
        CustomEventBannerListener, CompletionListener, ValueMapper, NetworkCallback, ProcessorPlugin, TaskContinuation, Converter {

    /**
     * Shared helper for getInstance; it is replaced whenever a different key name is requested, so
     * only one key name is cached at a time.
     */
    public static MultiTypeHolder instance;

    /**
     * Meaning depends on kind: for example, the key name for kind 9, the queue head for the queue
     * methods, the path for kind 11 and the Gson instance for kind 21.
     */
    public T first;
    /**
     * Companion slot: for example, the KeysetManager for kind 9, the queue tail, the NodeStore for
     * kind 11 and the TypeAdapter for kind 21.
     */
    public T second;
    /**
     * Set once by each constructor and read by equals, hashCode, toString and handleEvent to
     * choose their behaviour.
     */
    public int kind;

    public MultiTypeHolder(int kind) throws NoSuchAlgorithmException {
        this.kind = kind;
        // Kinds not listed here leave both slots null.
        switch(kind) {
            case 5:
                // Initial capacity 16, load factor 0.75 and a concurrency level of 10, paired with
                // a ReferenceQueue in second.
                this.first = (T) new ConcurrentHashMap<>(16, 0.75f, 10);
                this.second = (T) new ReferenceQueue<>();
                break;
            case 14:
                this.first = null;
                this.second = (T) new byte[20];
                // Fill the 20 bytes from a fresh AES key, or from a random seed if AES is unavailable.
                try {
                    // A 192-bit key has 24 encoded bytes, so copying 20 of them always fits the
                    // 20-byte array.
                    KeyGenerator keyGen = KeyGenerator.getInstance("AES");
                    SecureRandom random = new SecureRandom();
                    keyGen.init(192, random);
                    SecretKey key = keyGen.generateKey();
                    System.arraycopy(key.getEncoded(), 0, (byte[]) this.second, 0, 20);
                } catch (NoSuchAlgorithmException nsae) {
                    // SecureRandom.getSeed(20) returns exactly 20 bytes, so second keeps the same
                    // length on this path.
                    this.second = (T) SecureRandom.getSeed(20);
                }
                // first is reassigned after the try, so for kind 14 it always ends as an empty
                // list of CachedBlob entries read by getSerializedKey and size.
                this.first = (T) new ArrayList<>();
                break;
            case 16:
                this.first = (T) new pdf.Attributes();
                break;
            case 17:
                this.first = (T) new TextDocument();
                break;
        }
    }

    /**
     * Null-safe comparison: two nulls are equal, and a null never equals a non-null value.
     */
    static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    @Override
    public boolean equals(Object o) {
        // Only kind 0 compares by contents; all other kinds keep identity equality.
        if (this.kind != 0) {
            return super.equals(o);
        }
        if (o instanceof pairs.Pair) {
            pairs.Pair pair = (pairs.Pair) o;
            // A Pair counts as equal when both of its slots match this holder's slots in the same
            // order.
            return equals(pair.first, first) && equals(pair.second, second);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (this.kind != 0) {
            return super.hashCode();
        }
        // XOR of the two hashes: hashes 3 and 5 give 6, and a null slot contributes 0, so a holder
        // with two null slots hashes to 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        if (this.kind != 0) {
            return super.toString();
        }
        return "Pair{" + first + " " + second + "}";
    }

    // Reuses the shared helper while it was created for the same key name.
    public static MultiTypeHolder getInstance(Context context, String wantedKeyName) {
        // Reads the field once so the null check and the key comparison see the same object.
        MultiTypeHolder current = instance;
        if (current != null) {
            String keyName = (String) current.first;
            // Matches on the same reference or equal text, so a null wanted name matches a cached
            // null key name.
            if (keyName == wantedKeyName || keyName != null && keyName.equals(wantedKeyName)) {
                return instance;
            }
        }
        // A different key name discards the previous helper and builds a new keyset manager.
        instance = new MultiTypeHolder<>(context, wantedKeyName, true);
        return instance;
    }

    public MultiTypeHolder(Context context, String keyName, boolean flag) {
        this.kind = 9;
        // The key name is kept in first so getInstance can compare it on the next request.
        this.first = (T) keyName;
        KeysetManager manager;
        try {
            CryptoConfig.register();
            KeysetBuilder builder = new KeysetBuilder();
            // The keyset is stored in shared preferences under a name suffixed with keyName, so
            // different key names keep separate keysets.
            builder.withSharedPref(context, "GenericIdpKeyset", String.format("com.google.firebase.auth.api.crypto.%s", keyName));
            builder.withKeyTemplate(KeyTemplates.DEFAULT);
            // The master key alias is also suffixed with keyName, binding each keyset to its own
            // keystore key.
            String masterKeyUri = String.format("android-keystore://firebear_master_key_id.%s", keyName);
            if (!masterKeyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            builder.masterKeyUri = masterKeyUri;
            manager = builder.build();
        } catch (GeneralSecurityException | IOException e) {
            String message = String.valueOf(e.getMessage());
            Log.e("FirebearCryptoHelper",
                    message.length() != 0 ? "Exception encountered during crypto setup:\n".concat(message)
                    : new String("Exception encountered during crypto setup:\n"));
            // On setup failure the holder is still created, but second is null and decrypt and
            // getPublicKey then log an error and return null.
            manager = null;
        }
        this.second = (T) manager;
    }

    public String decrypt(String encrypted) {
        // A null manager means setup failed in the constructor.
        KeysetManager manager = (KeysetManager) this.second;
        if (manager != null) {
            Exception error;
            try {
                // Locks the manager, then re-reads second and locks it again; when second has not
                // changed this is the same monitor and Java locks are reentrant.
                synchronized (manager) {
                    KeysetManager current = (KeysetManager) this.second;
                    KeysetHandle handle;
                    synchronized (current) {
                        handle = current.manager.getKeysetHandle();
                    }
                    Aead aead = handle.getPrimitive(Aead.class);
                    // Input must be URL-safe Base64; the plaintext bytes are decoded as UTF-8 and
                    // null is passed as associated data.
                    return new String(aead.decrypt(Base64.decode(encrypted, Base64.URL_SAFE), null), "UTF-8");
                }
            } catch (GeneralSecurityException e) {
                error = e;
            } catch (UnsupportedEncodingException e) {
                error = e;
            }
            // Both exception types share one logging path, and the method returns null rather than
            // throwing.
            String message = String.valueOf(error.getMessage());
            Log.e("FirebearCryptoHelper",
                    message.length() != 0 ? "Exception encountered while decrypting bytes:\n".concat(message)
                    : new String("Exception encountered while decrypting bytes:\n"));
            return null;
        }
        Log.e("FirebearCryptoHelper", "KeysetManager failed to initialize - unable to decrypt payload");
        return null;
    }

    public String getPublicKey() {
        if ((KeysetManager) this.second == null) {
            Log.e("FirebearCryptoHelper", "KeysetManager failed to initialize - unable to get Public key");
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        CompositeHolder writer = new CompositeHolder(stream);
        Exception error;
        try {
            // Synchronizes on whatever second holds at this point, so it relies on the null check
            // above still holding.
            synchronized (this.second) {
                KeysetManager manager = (KeysetManager) this.second;
                KeysetHandle handle;
                synchronized (manager) {
                    handle = manager.manager.getKeysetHandle();
                }
                // Only the public part of the keyset is written, and writeNoSecret fills the
                // stream wrapped by writer.
                handle.getPublicKeysetHandle().writeNoSecret(writer);
            }
            // The written keyset bytes are returned as URL-safe Base64, the same alphabet decrypt
            // expects for its input.
            return Base64.encodeToString(stream.toByteArray(), Base64.URL_SAFE);
        } catch (GeneralSecurityException e) {
            error = e;
        } catch (IOException e) {
            error = e;
        }
        String message = String.valueOf(error.getMessage());
        Log.e("FirebearCryptoHelper",
                message.length() != 0 ? "Exception encountered when attempting to get Public Key:\n".concat(message)
                : new String("Exception encountered when attempting to get Public Key:\n"));
        return null;
    }

    public MultiTypeHolder(core.Path first, NodeStore second) {
        this.kind = 11;
        this.first = (T) first;
        this.second = (T) second;
    }

    public MultiTypeHolder(MetadataContainer first, List second) {
        this.kind = 8;
        this.first = (T) first;
        this.second = (T) second;
    }

    public MultiTypeHolder(Context context, Settings settings) {
        this.kind = 1;
        this.first = (T) context;
        // The controller receives this holder, so it can reach the context kept in first.
        this.second = (T) new SettingsController(this, settings);
    }

    public MultiTypeHolder(Descriptor descriptor) {
        this.kind = 20;
        // Reads the value from the descriptor as a BasicDescriptor, so any other Descriptor
        // implementation fails the cast.
        this.second = (T)(((BasicDescriptor)descriptor).value);
        this.first = (T) descriptor;
    }

    public int getLimit() {
        // Falls back to 40 when the dictionary has no LENGTH entry.
        return ((pdf.Attributes)this.first).getInt(pdf.KeyName.LENGTH, 40);
    }

    public MultiTypeHolder(PropertyBag bag, String key) {
        this.kind = 6;
        this.first = (T) bag;
        this.second = (T) key;
    }

    public MultiTypeHolder(IntentTaskService service, Intent intent) {
        this.kind = 12;
        this.first = (T) service;
        this.second = (T) intent;
    }

    public MultiTypeHolder(FirebaseMessaging messaging, String subtype) {
        this.kind = 13;
        this.first = (T) messaging;
        this.second = (T) subtype;
    }

    public MultiTypeHolder(UploadManager uploadManager, String appId) {
        this.kind = 7;
        this.second = (T) uploadManager;
        this.first = (T) appId;
    }

    public MultiTypeHolder(CustomEventAdapter adapter, MediationBannerListener listener) {
        this.kind = 3;
        this.first = (T) adapter;
        this.second = (T) listener;
    }

    public MultiTypeHolder(Gson gson, TypeAdapter adapter) {
        this.kind = 21;
        this.first = (T) gson;
        this.second = (T) adapter;
    }

    public MultiTypeHolder(Registry registry, TaskSource source) {
        this.kind = 4;
        this.second = (T) registry;
        this.first = (T) source;
    }

    public MultiTypeHolder(String url, ResultCallback callback) {
        this.kind = 2;
        this.first = (T) url;
        this.second = (T) callback;
    }

    public MultiTypeHolder(pdf.Attributes attributes) {
        this.kind = 16;
        this.first = (T) attributes;
        // The filter name read from first picks the handler class, so first must be assigned
        // before getName is called.
        SecurityHandlerRegistry registry = SecurityHandlerRegistry.INSTANCE;
        String filter = getName();
        Class handlerClass = registry.handlers.get(filter);
        security.SecurityHandler handler;
        // No registered class leaves second null, and getSecurityHandler then throws an
        // IOException naming the filter.
        if (handlerClass == null) {
            handler = null;
        } else {
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            try {
                // Handler classes need a public no-argument constructor; every reflection failure
                // is rethrown unchecked.
                handler = (security.SecurityHandler) handlerClass.getDeclaredConstructor(parameterTypes).newInstance(arguments);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        }
        this.second = (T) handler;
    }

    public int getCount() {
        // Fails if the RECIPIENTS entry is missing or is not an array value.
        return ((pdf.ArrayValue)((pdf.Attributes)this.first).getItem(pdf.KeyName.RECIPIENTS)).size();
    }

    public int getVersion() {
        // Falls back to 0 when VERSION is absent.
        return ((pdf.Attributes)this.first).getInt(pdf.KeyName.VERSION, 0);
    }

    public boolean getBooleanFlag() {
        // A missing or non-boolean ENCRYPT_METADATA entry counts as true.
        pdf.Value val = ((pdf.Attributes)this.first).lookup(pdf.KeyName.ENCRYPT_METADATA);
        if (val instanceof pdf.BooleanValue) {
            return ((pdf.BooleanValue)val).value;
        } else {
            return true;
        }
   }

   /**
    * Throws if index is outside the recipients array.
    */
   public pdf.StringValue getItemAt(int index) {
       // The element is cast to StringValue, so a non-string recipient entry fails here as well.
       return (pdf.StringValue) ((pdf.ArrayValue) ((pdf.Attributes)this.first).getItem(pdf.KeyName.RECIPIENTS)).items.get(index);
   }

    /**
     * If the writes fully cover this path, their children are used, and a leaf yields an empty
     * node. Otherwise each child of snapshot gets the child writes applied, and then values set directly
     * by the writes are laid over the result, so written values win.
     */
    public Node computeChildUpdates(Node snapshot) {
        NodeStore tree = (NodeStore) this.second;
        core.Path path = (core.Path) this.first;
        Objects.requireNonNull(tree);
        Node node = EmptyNode.INSTANCE;
        // A complete node for this path means the writes alone decide every child, so snapshot is
        // ignored.
        Node rootNode = tree.writes.getCompleteNode(path);
        if (rootNode != null) {
            if (!rootNode.isLeaf()) {
                for (NamedNode child : rootNode) {
                    node = node.withChild(child.name, child.node);
                }
            }
        } else {
            // Writes below this path, reused for each child below and for the direct values merged
            // afterwards.
            WriteSet subtree = tree.writes.childWrite(path);
            for (NamedNode child : snapshot) {
                Node childUpdateTree = subtree.childWrite(new core.Path(child.name)).apply(child.node);
                node = node.withChild(child.name, childUpdateTree);
            }
            ArrayList<NamedNode> leafMergeNodes = new ArrayList<>();
            treeutil.TreeNode writeTree = subtree.tree;
            Object rootValue = writeTree.value;
            // A value at the root of the write tree carries whole children; otherwise only direct
            // children of the write tree that hold a value are collected.
            if (rootValue != null) {
                for (NamedNode child : (Node) rootValue) {
                    leafMergeNodes.add(new NamedNode(child.name, child.node));
                }
            } else {
                for (Iterator iterator = writeTree.children.iterator(); iterator.hasNext();) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    treeutil.TreeNode childTree = (treeutil.TreeNode) entry.getValue();
                    if (childTree.value != null) {
                        leafMergeNodes.add(new NamedNode((ChildKey) entry.getKey(), (Node) childTree.value));
                    }
                }
            }
            // Applied last so that these written values replace what the per-child pass produced.
            for (NamedNode child : leafMergeNodes) {
                node = node.withChild(child.name, child.node);
            }
        }

        return node;
    }

    public Node resolveSnapshot(ChildKey childKey, CacheNode cache) {
        NodeStore tree = (NodeStore) this.second;
        core.Path basePath = (core.Path) this.first;
        Objects.requireNonNull(tree);
        core.Path childPath = basePath.child(childKey);
        // A complete node from the writes takes priority over the cache.
        Node childTree = tree.writes.getCompleteNode(childPath);
        if (childTree != null) {
            return childTree;
        } else {
            // Null means neither the writes nor the cache can answer for this child yet.
            return cache.isCompleteForChild(childKey) ? tree.writes.childWrite(childPath).apply(cache.getNode().getImmediateChild(childKey)) : null;
        }
    }

    public Node applyUpdate(Node snapshot) {
        // An empty id list and false are passed through unchanged to calcCompleteEventCache.
        List<Long> oids = Collections.emptyList();
        return ((NodeStore) this.second).calcCompleteEventCache((core.Path) this.first, snapshot, oids, false);
    }

    public Node calcCompleteSnapshot(core.Path childPath, Node existingEventSnap, Node existingServerSnap) {
        NodeStore tree = (NodeStore) this.second;
        core.Path basePath = (core.Path) this.first;
        Objects.requireNonNull(tree);
        // Either snapshot may be null but not both. The lookup below reads only existingServerSnap.
        treeutil.Assert.check(existingEventSnap != null || existingServerSnap != null, "Either existingEventSnap or existingServerSnap must exist");
        core.Path path = basePath.append(childPath);
        // Null is returned when the writes already give a complete node at the combined path.
        if (tree.writes.getCompleteNode(path) != null) {
            return null;
        } else {
            WriteSet childWrites = tree.writes.childWrite(path);
            boolean empty = childWrites.isEmpty();
            Node snapshot = existingServerSnap.getChild(childPath);
            // With no writes below the path, the server child is returned unchanged instead of
            // being run through apply.
            if (empty) {
                return snapshot;
            } else {
                return childWrites.apply(snapshot);
            }
        }
    }

    public Node findSnapshot(core.Path relativePath) {
        NodeStore tree = (NodeStore) this.second;
        core.Path basePath = (core.Path) this.first;
        core.Path path = basePath.append(relativePath);
        // Null when the writes do not give a complete node at the combined path.
        return tree.writes.getCompleteNode(path);
    }

    /**
     * Number of CachedBlob entries for kind 14; getSerializedKey accepts indexes from 0 up to this
     * value minus one.
     */
    public int size() { return ((ArrayList)this.first).size(); }

    public void clearFlags() {
        ((pdf.Attributes)this.first).setItem(pdf.KeyName.CRYPT_FILTER, null);
        ((pdf.Attributes)this.first).setItem(pdf.KeyName.STREAM_FILTER, null);
        ((pdf.Attributes)this.first).setItem(pdf.KeyName.STRING_FILTER, null);
    }

    public String getName() {
        // The filter may be stored as a name or as a string; anything else gives null.
        pdf.Value val = ((pdf.Attributes)this.first).lookup(pdf.KeyName.FILTER);

        if (val instanceof pdf.KeyName) {
            return ((pdf.KeyName)val).name;
        } else if (val instanceof pdf.StringValue) {
            return ((pdf.StringValue)val).getString();
        } else {
            return null;
        }
    }

    public security.SecurityHandler getSecurityHandler() throws IOException {
        if (this.second == null) {
            // Thrown when the constructor found no handler class for the filter.
            throw new IOException("No security handler for filter " + this.getName());
        } else {
            return (security.SecurityHandler) this.second;
        }
    }

    @Override
    public void onUrlLoadFailed(UrlLoadError error) {
        String url = (String) this.first;
        String errorText = error.toString();
        // The builder capacity is the URL length plus the error length plus 21, which is the 20
        // characters of the prefix plus one newline.
        AdLog.info(new StringBuilder(String.valueOf(url).length() + 21 + String.valueOf(errorText).length()).append("Failed to load URL: ").append(url).append("\n").append(errorText).toString());
        ((ResultCallback)this.second).onResult(null);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdLog.debug("Custom event adapter called onAdFailedToLoad.");
        ((MediationBannerListener)this.second).onAdFailedToLoad((CustomEventAdapter)this.first, errorCode);
    }

    @Override
    public void onAdClicked() {
        AdLog.debug("Custom event adapter called onAdClicked.");
        ((MediationBannerListener)this.second).onAdClicked((CustomEventAdapter)this.first);
    }

    @Override
    public void onAdClosed() {
        AdLog.debug("Custom event adapter called onAdClosed.");
        ((MediationBannerListener)this.second).onAdClosed((CustomEventAdapter)this.first);
    }

    @Override
    public void onAdOpened() {
        AdLog.debug("Custom event adapter called onAdOpened.");
        ((MediationBannerListener)this.second).onAdOpened((CustomEventAdapter)this.first);
    }

    @Override
    public void onAdLoaded(View view) {
        AdLog.debug("Custom event adapter called onAdLoaded.");
        ((CustomEventAdapter)this.first).a = view;
        ((MediationBannerListener)this.second).onAdLoaded((CustomEventAdapter)this.first);
    }

    @Override
    public void onAdLeftApplication() {
        AdLog.debug("Custom event adapter called onAdLeftApplication.");
        ((MediationBannerListener)this.second).onAdLeftApplication((CustomEventAdapter)this.first);
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        AdLog.debug("Custom event adapter called onAdFailedToLoad.");
        ((MediationBannerListener)this.second).onAdFailedToLoad((CustomEventAdapter)this.first, error);
    }

    @Override
    public PropertyBag map(ValueNode value) {
        // Changes go into the copy, not into the bag held in first.
        PropertyBag copy = ((PropertyBag) this.first).copy();
        String key = (String) this.second;
        copy.put(key, value);
        ((Map) copy.modified).put(key, Boolean.TRUE);
        return copy;
    }

    @Override
    public Object startOrJoinRequest(tasks.Task task) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.first;
        String subtype = (String) this.second;
        com.google.firebase.messaging.c_2 deduplicator = messaging.f;
        tasks.Task cachedJob;
        // Lookup and insertion share one lock, so two concurrent calls for the same subtype get
        // the same task instead of starting two requests.
        synchronized(deduplicator) {
            cachedJob = deduplicator.b.get(subtype);
            // An existing task for subtype is returned as is and no new RPC is sent.
            if (cachedJob != null) {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    String valueOf = String.valueOf(subtype);
                    Log.d("FirebaseMessaging", valueOf.length() != 0 ? "Joining ongoing request for: ".concat(valueOf) : new String("Joining ongoing request for: "));
                }
            } else {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    String valueOf = String.valueOf(subtype);
                    Log.d("FirebaseMessaging", valueOf.length() != 0 ? "Making new request for: ".concat(valueOf) : new String("Making new request for: "));
                }
                RpcClient rpc = messaging.e;
                // task's result is passed as the first RPC argument, and it must be a String or the
                // cast fails.
                cachedJob = rpc.extractResponse(rpc.startRpc((String) task.getResult(), com.google.firebase.messaging.b_2.b(rpc.app), "*", new Bundle()))
                        .continueWithTask(deduplicator.a, new ReleaseCallback(deduplicator, subtype));
                // Stored before the lock is released, so later callers join this task; the
                // ReleaseCallback chained above receives the deduplicator and subtype.
                deduplicator.b.put(subtype, cachedJob);
            }
        }
        return cachedJob;
    }

    @Override
    public void onUploadResponse(String name, int status, Throwable th, byte[] response, Map<String, List<String>> headers) {
        UploadManager uploadManager = (UploadManager) this.second;

        String appId = (String) this.first;

        // Must run on the upload worker thread, after the manager is initialized.
        uploadManager.scheduler().checkOnWorkerThread();
        uploadManager.checkInitialized();

        try {
            if (response == null) {
                // A null body is replaced by an empty array, so the size logged below is 0 instead
                // of failing.
                response = new byte[0];
            }
            List<Long> list = uploadManager.inflightRowIds;
            Objects.requireNonNull(list, "null reference");
            // The in-flight ids are taken and cleared at once, so this response owns exactly these
            // rows whether it succeeds or fails.
            uploadManager.inflightRowIds = null;
            // Only 200 or 204 with no throwable counts as success; any other code, for example
            // 500, takes the retry branch.
            if ((status == 200 || status == 204) && th == null) {
                try {
                    uploadManager.prefs.lastSuccessfulUpload.set(uploadManager.clock().currentTimeMillis());
                    uploadManager.prefs.lastFailedUpload.set(0);
                    // Scheduling runs before the rows are deleted, right after the success and
                    // failure timestamps are updated.
                    uploadManager.scheduleUpload();
                    uploadManager.log().verbose.logValues("Successful upload. Got network response. code, size", Integer.valueOf(status), Integer.valueOf(response.length));

                    DatabaseHelper helper = uploadManager.database;
                    UploadManager.ensureInitialized(helper);
                    helper.beginTransaction();
                    try {
                        for(Long l : list) {
                            try {
                                DatabaseHelper db = uploadManager.database;
                                UploadManager.ensureInitialized(db);
                                long rowId = l;
                                db.checkOnWorkerThread();
                                db.checkReady();
                                SQLiteDatabase database = db.getDatabase();
                                String[] args = new String[]{String.valueOf(rowId)};
                                try {
                                    // Exactly one row must be removed per id; deleting zero rows
                                    // is treated as an error.
                                    if (database.delete("queue", "rowid=?", args) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException deleteError) {
                                    db.host.log().error.logValue("Failed to delete a bundle in a queue table", deleteError);
                                    throw deleteError;
                                }
                            } catch (SQLiteException failure) {
                                // Rows known to be undeletable are skipped; any other failure aborts.
                                List<Long> undeletable = uploadManager.undeletableRowIds;
                                // The whole batch fails unless this row id is in the
                                // known-undeletable list.
                                if (undeletable == null || !undeletable.contains(l)) {
                                    throw failure;
                                }
                            }
                        }

                        DatabaseHelper helper1 = uploadManager.database;
                        UploadManager.ensureInitialized(helper1);
                        // Reached only when every row was deleted or skipped; an exception leaves
                        // the transaction unmarked, and the finally block still ends it.
                        helper1.setTransactionSuccessful();
                    } finally {
                        DatabaseHelper helper2 = uploadManager.database;
                        UploadManager.ensureInitialized(helper2);
                        helper2.endTransaction();
                    }
                    // The undeletable list is cleared only after a successful batch.
                    uploadManager.undeletableRowIds = null;
                    ServiceState state = uploadManager.network;
                    UploadManager.ensureInitialized(state);
                    // Uploads the next batch at once when online with data queued; otherwise
                    // nextUploadAt is set to -1 before scheduling.
                    if (state.isNetworkConnected() && uploadManager.hasQueuedData()) {
                        uploadManager.uploadNext();
                    } else {
                        uploadManager.nextUploadAt = -1;
                        uploadManager.scheduleUpload();
                    }

                    uploadManager.uploadDisabledAt = 0;
                } catch (SQLiteException dbError) {
                    uploadManager.log().error.logValue("Database error while trying to delete uploaded bundles", dbError);
                    // Records the elapsed-realtime time at which uploading was disabled after the
                    // database error.
                    uploadManager.uploadDisabledAt = uploadManager.clock().elapsedRealtime();
                    uploadManager.log().verbose.logValue("Disable upload, time", uploadManager.uploadDisabledAt);
                }

            } else {
                uploadManager.log().verbose.logValues("Network upload failed. Will retry later. code, error", status, th);
                uploadManager.prefs.lastFailedUpload.set(uploadManager.clock().currentTimeMillis());
                // Codes 503 and 429 also record when the server was last unavailable, on top of
                // the failure time.
                if (status == 503 || status == 429) {
                    uploadManager.prefs.lastServerUnavailable.set(uploadManager.clock().currentTimeMillis());
                }

                DatabaseHelper helper = uploadManager.database;
                UploadManager.ensureInitialized(helper);
                // The rows stay queued, and their retry counts go up for the next attempt.
                helper.incrementRetryCount(list);
                uploadManager.scheduleUpload();
            }
        } finally {
            // Runs on every path, so the uploading flag is cleared even when an exception escapes.
            uploadManager.uploading = false;
            uploadManager.onUploadFinished();
        }
    }

    public MultiTypeHolder(Storage storage, Payload payload) {
        this.kind = 18;
        this.second = (T) storage;
        this.first = (T) payload;
    }

    public TextDocument createDocument(byte[] documentStream, byte[] tableStream, int offset, int size, int fcMin, Charset charset) {
        return new TextDocument(documentStream, tableStream, offset, size, fcMin, charset);
    }

    public MultiTypeHolder(byte[] documentStream, byte[] tableStream, int i, int fcMin) throws IOException {
        this(documentStream, tableStream, i, fcMin, TextCharsets.DEFAULT);
    }

    public MultiTypeHolder(byte[] documentStream, byte[] tableStream, int i, int fcMin, Charset charset) throws IOException {
        this.kind = 17;
        LinkedList list = new LinkedList<>();
        // Each block is introduced by a 1 byte followed by a 16-bit size.
        while (tableStream[i] == 1) {
            i++;
            short size = ByteReader.getShort(tableStream, i);
            int start = i + 2;
            // 100000 is passed to copyRange along with the start and size.
            byte[] block = ByteReader.copyRange(tableStream, start, size, 100000);
            i = start + size;
            list.add(new ModifierBlock(block, false, 0));
        }
        // The parsed blocks go into second as an array, in the order they appear in the stream.
        this.second = (T) list.toArray(new ModifierBlock[list.size()]);
        // The block run must end with a marker byte of 2; any other byte aborts the parse.
        if (tableStream[i] != 2) {
            throw new IOException("The text piece table is corrupted");
        }
        int start = i + 1;
        // A 4-byte size follows the 2 marker, and the text starts after it. A marker at j gives
        // the size at j+1..j+4 and the data from j+5.
        this.first = (T) createDocument(documentStream, tableStream, start + 4, ByteReader.getInt(tableStream, start), fcMin, charset);
    }

    public synchronized void enqueue(queue.QueueNode node) {
        // A non-null tail means the queue is non-empty, so the node is linked after it and becomes
        // the new tail.
        if (this.second != null) {
            ((queue.QueueNode)this.second).next = node;
            this.second = (T) node;
        } else {
            if (this.first != null) {
                // An empty queue must have both head and tail null; a head with no tail breaks the
                // queue invariant.
                throw new IllegalStateException("Head present, but no tail");
            }

            this.second = this.first = (T) node;
        }
        // Wakes any thread waiting in awaitNext.
        this.notifyAll();
    }

    public synchronized queue.QueueNode poll() {
        queue.QueueNode ret = (queue.QueueNode)this.first;

        if (ret != null) {
            this.first = (T) ((queue.QueueNode)this.first).next;
            // Removing the last node also clears the tail, restoring the empty-queue state that
            // enqueue expects.
            if ((queue.QueueNode)this.first == null) {
                this.second = null;
            }
        }

        return ret;
    }

    public synchronized queue.QueueNode awaitNext(int timeout) throws InterruptedException {
        // Waits at most once. Object.wait(0) waits with no time limit, and the result can still be
        // null after a timeout or an early wakeup.
        if ((queue.QueueNode) this.first == null) {
            wait(timeout);
        }
        return poll();
    }

    public KeyTransInfo wrapKeyWithCertificate(X509Certificate rec, byte[] cek)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            CertificateEncodingException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // The certificate's to-be-signed part is re-parsed to get the key algorithm, issuer and
        // serial number.
        x509.CertificateBody tbs = x509.CertificateBody.from(new Asn1Reader(new ByteArrayInputStream(rec.getTBSCertificate())).readObject());
        x509.AlgorithmId ai = tbs.publicKeyInfo.algorithm;

        cms.IssuerSerial isyn = new cms.IssuerSerial(tbs.issuer, tbs.serialNumber.getValue());
        // The cipher is looked up by the algorithm identifier string of the certificate's public
        // key.
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(ai.algorithm.id);

        try {
            // Initializing from the certificate is tried first; if that key is rejected, the
            // cipher is initialized with the extracted public key instead.
            cipher.init(cipher.ENCRYPT_MODE, rec);
        } catch (InvalidKeyException invalidKeyException) {
            cipher.init(cipher.ENCRYPT_MODE, rec.getPublicKey());
        }

        OctetString cest = new OctetString(cipher.doFinal(cek));

        // The recipient is identified by issuer and serial number.
        RecipientId ski = new RecipientId(isyn);

        return new KeyTransInfo(ski, ai, cest);
    }

    public Asn1Object buildEncryptedKeyInfo(byte[] secret, X509Certificate cert)
            throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            CertificateEncodingException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        AlgorithmParameters rc2AlgParams = AlgorithmParameterGenerator.getInstance("1.2.840.113549.3.2").generateParameters();
        // The generated parameters are encoded and then re-read so they can be embedded as an
        // ASN.1 object in the algorithm identifier.
        ByteArrayInputStream bais = new ByteArrayInputStream(rc2AlgParams.getEncoded("ASN.1"));
        Asn1Reader ais = new Asn1Reader(bais);
        Asn1Object rc2Params = ais.readObject();

        KeyGenerator cek = KeyGenerator.getInstance("1.2.840.113549.3.2");
        // 0x80 gives a 128-bit content key.
        cek.init(0x80);
        SecretKey cekKey = cek.generateKey();
        Cipher cipher = Cipher.getInstance("1.2.840.113549.3.2");
        // The same generated parameters are used for encryption and for the identifier at 882, so
        // a decrypter can rebuild the cipher.
        cipher.init(Cipher.ENCRYPT_MODE, cekKey, rc2AlgParams);
        byte[] in = cipher.doFinal(secret);
        OctetString cest = new OctetString(in);

        // The raw content key is encrypted for the certificate holder and becomes the single
        // recipient entry.
        KeyTransInfo recipientInfo = wrapKeyWithCertificate(cert, cekKey.getEncoded());
        EncodableSet keyRecipInfo = new EncodableSet(new Recipient(recipientInfo), 0);
        x509.AlgorithmId keys = new x509.AlgorithmId(new ObjectId("1.2.840.113549.3.2"), rc2Params);

        EncryptedContent algIDs = new EncryptedContent(PkcsIds.DATA, keys, cest);
        Envelope enc = new Envelope(null, keyRecipInfo, algIDs, null);
        ObjectId idConstByte = PkcsIds.ENVELOPED_DATA;
        CompositeHolder derBytes = new CompositeHolder(28);
        // The outer sequence holds the content type identifier followed by the envelope under
        // explicit tag 0.
        derBytes.add(idConstByte);

        ExplicitTag recipInfo = new ExplicitTag(0, enc);
        ((Vector) derBytes.items).addElement(recipInfo);

        Sequence encKey = new Sequence(derBytes);
        return encKey;
    }

    // do lazy initialization of serialized key
    public byte[] getSerializedKey(int index) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            CertificateEncodingException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // ArrayList.get throws for an index outside 0 to size()-1.
        CachedBlob xcache = ((ArrayList<CachedBlob>) this.first).get(index);
        // Each entry is built once, and later calls return the cached bytes.
        if (xcache.data != null) {
            return xcache.data;
        }
        byte[] ckeys = new byte[24];
        // The 20 bytes made in the kind 14 constructor fill positions 0..19, and four fixed bytes
        // fill 20..23.
        System.arraycopy((byte[]) this.second, 0, ckeys, 0, 20);
        ckeys[20] = (byte) 0xFF;
        ckeys[21] = (byte) 0xFF;
        ckeys[22] = (byte) 0xF0;
        ckeys[23] = (byte) 0xF0C1;

        Asn1Object ecek = buildEncryptedKeyInfo(ckeys, xcache.certificate);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DerWriter dos = new DerWriter(baos);
        dos.writeObject(ecek);
        // The DER encoding is cached on the entry before it is returned.
        xcache.data = baos.toByteArray();
        return xcache.data;
    }

    @Override
    public void handleEvent(tasks.Task event) {
        switch (this.kind) {
            case 4:
                ((Registry) this.second).sources.remove((TaskSource) this.first);
                return;

            default:
                ((IntentTaskService)this.first).finishTask((Intent)this.second);
                return;
        }
    }

    @Override
    public Object buildLatestMap() {
        MetadataContainer outer = (MetadataContainer) this.first;
        List eventTypes = (List)this.second;
        Objects.requireNonNull(outer);
        Map latestEvents = new HashMap();
        Iterator entries = outer.entries.values().iterator();

        while(true) {
            while(entries.hasNext()) {
                MetadataEntry event = (MetadataEntry)entries.next();
                String at = event.type.name;
                if (eventTypes.contains(at)) {
                    MetadataEntry current = (MetadataEntry)latestEvents.get(at);
                    // A missing entry counts as version -1, so an entry with version 0 is still
                    // kept.
                    int currentId = current == null ? -1 : current.version;
                    // A strictly greater version is required, so among equal versions the first
                    // one seen stays. Versions 2, 5, 5 keep the first 5.
                    if (currentId < event.version) {
                        latestEvents.put(at, event);
                    }
                }
            }

            // The outer loop runs once; only types listed in second appear in the map.
            return latestEvents;
        }
    }

    @Override
    public Object readJson(Object cond) {
        ResponseBody body = (ResponseBody)cond;
        Gson gson = (Gson)this.first;
        // A reader already cached on the body is reused; a new one is built only on the first
        // call.
        Reader source = body.reader;
        if (source == null) {
            BufferedSource buf = body.source();
            MediaType contentType = body.contentType();
            Charset charset;
            if (contentType != null) {
                charset = Charsets.UTF_8;
                String[] params = contentType.parameterNamesAndValues;
                // For parameters charset and utf-8, lastIndex is 1 and the progression covers only
                // index 0, whose value is at index 1.
                int lastIndex = params.length - 1;
                // Names and values alternate, so only every second entry is a parameter name.
                IndexProgression progression = RangeSteps.step(new IndexRange(0, lastIndex), 2);
                int index = progression.first;
                int last = progression.last;
                int step = progression.step;

                String charsetName;
                search: {
                    // An empty progression skips the search and leaves charsetName null.
                    if (step >= 0 ? index <= last : index >= last) {
                        while (true) {
                            if (StringsKt.equals(contentType.parameterNamesAndValues[index], "charset", true)) {
                                charsetName = contentType.parameterNamesAndValues[index + 1];
                                break search;
                            }
                            if (index == last) {
                                break;
                            }
                            index += step;
                        }
                    }
                    charsetName = null;
                }

                if (charsetName != null) {
                    try {
                        // Charset.forName throws IllegalArgumentException subclasses for bad or
                        // unsupported names, so those keep UTF-8.
                        charset = Charset.forName(charsetName);
                    } catch (IllegalArgumentException illegalArgumentException) {
                        // keep the default charset
                    }
                }

                if (charset == null) {
                    charset = Charsets.UTF_8;
                }
            } else {
                charset = Charsets.UTF_8;
            }

            source = (Reader)(new ResponseBody.BomAwareReader(buf, charset));
            // Cached on the body so later reads reuse the same decoder instead of wrapping the
            // source again.
            body.reader = source;
        }

        JsonReader jsonReader = gson.newJsonReader(source);

        Object result;
        try {
            result = ((TypeAdapter)this.second).read(jsonReader);
            // Trailing content after the first value is rejected, so a body holding two JSON
            // values fails.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed whether reading succeeds or fails.
            body.close();
        }

        return result;
    }
}
