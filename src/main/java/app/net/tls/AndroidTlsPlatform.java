/*
 * Picks the TLS socket helpers that work on the running Android device and sends per-socket TLS
 * work to them. The constructor builds an ordered list of candidate adapters and keeps only those
 * that report support. configureTlsExtensions and getSelectedProtocol then each hand the socket to
 * the first kept adapter whose matchesSocket accepts it. Certificate chain cleaning uses the
 * platform trust-manager extensions when they accept the trust manager and otherwise falls back to
 * the parent class, while cleartext checks go to the platform network security policy.
 */
package app.net.tls;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.net.http.Protocol;
import app.net.tls.cert.CertificateChainCleaner;
import app.net.tls.socket.Api29Adapter;
import app.net.tls.socket.Jdk9Provider;
import app.net.tls.socket.ProviderFactory;
import app.net.tls.socket.ProviderStatic;
import app.net.tls.socket.SocketAdapter;
import app.net.tls.socket.SocketProviders;
import app.net.tls.socket.TrustManagerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class AndroidTlsPlatform extends Platform {
    public static final AndroidTlsPlatform EMPTY = null;
    /**
     * True only on Android at API level 29 or higher, and computed once when the class loads.
     */
    public static final boolean supportsAlpn = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29;
    public final List<SocketAdapter> providers;

    public AndroidTlsPlatform() {
        // The Api29Adapter is offered only on a Dalvik VM at API 29 or higher; otherwise its slot
        // is null and listOfNotNull drops it. List order is priority, because the lookups below
        // take the first matching adapter.
        List candidates = CollectionsKt.listOfNotNull(new SocketAdapter[]{(Intrinsics.areEqual("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= 29) ? new Api29Adapter() : null, new ProviderFactory(SocketProviders.FACTORY), new ProviderFactory(Jdk9Provider.FACTORY), new ProviderFactory(ProviderStatic.FACTORY)});
        // Keep only the adapters that report support on this device.
        ArrayList supported = new ArrayList();
        for (Object next : (ArrayList) candidates) {
            if (((SocketAdapter) next).isSupported()) {
                supported.add(next);
            }
        }
        // Support is checked once here, and the list does not change afterwards.
        this.providers = supported;
    }

    @Override
    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        CertificateChainCleaner certificateChainCleaner;
        X509TrustManagerExtensions trustManagerExtensions;
        try {
            // The extensions constructor throws IllegalArgumentException for trust managers it
            // cannot wrap, and that case falls back to the parent class's cleaner instead of
            // failing.
            trustManagerExtensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException ignored) {
            trustManagerExtensions = null;
        }
        if (trustManagerExtensions != null) {
            certificateChainCleaner = new TrustManagerAdapter(trustManager, trustManagerExtensions);
        } else {
            certificateChainCleaner = null;
        }
        return certificateChainCleaner == null ? super.buildCertificateChainCleaner(trustManager) : certificateChainCleaner;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocolList) throws IOException, NoSuchMethodException {
        Intrinsics.checkNotNullParameter(protocolList, "protocols");
        // If no adapter matches the socket, the call does nothing and the socket keeps its default
        // TLS setup.
        Iterator it = this.providers.iterator();
        Object match;
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            match = it.next();
            if (((SocketAdapter) match).matchesSocket(sslSocket)) {
                break;
            }
        }
        SocketAdapter socketAdapter = (SocketAdapter) match;
        if (socketAdapter != null) {
            socketAdapter.configureTlsExtensions(sslSocket, hostname, protocolList);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
        Object match;
        Iterator it = this.providers.iterator();
        while (true) {
            // Reset on every pass, so running out of adapters leaves null, which the method then
            // returns.
            match = null;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((SocketAdapter) next).matchesSocket(sslSocket)) {
                match = next;
                break;
            }
        }
        SocketAdapter socketAdapter = (SocketAdapter) match;
        if (socketAdapter != null) {
            return socketAdapter.getSelectedProtocol(sslSocket);
        }
        return null;
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean isCleartextTrafficPermitted(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        // Answers per host from the platform network security policy rather than from a local
        // rule.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
