package com.elrenor.mindback;

import android.app.Application;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttp client of the native API calls, with Tiny's signer and Shield's guard. It
 * is built once Shield has started, and stays null before.
 *
 * <p>Runs and tests point the API host at this machine with two system properties:
 * {@code mindback.api.server} ("address:port" that the intercept host resolves to and is called
 * on) and {@code mindback.api.ca} (a PEM file of the certificate that signs that server's).
 */
public final class NativeHttpClientManager {
    private static final String SERVER_PROPERTY = "mindback.api.server";
    private static final String CA_PROPERTY = "mindback.api.ca";
    private static OkHttpClient client;

    private NativeHttpClientManager() {}

    public static synchronized OkHttpClient getClient() {
        if (client == null && ShieldManager.isInitialized()) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(SecurityHelper.createTinyInterceptorForApiRequest())
                .addInterceptor(SecurityHelper.createApiShieldInterceptor());
            String server = System.getProperty(SERVER_PROPERTY, "");
            if (!server.isEmpty()) {
                String address = server.substring(0, server.lastIndexOf(':'));
                builder.dns(hostname -> resolve(hostname, address));
            }
            String ca = System.getProperty(CA_PROPERTY, "");
            if (!ca.isEmpty()) {
                X509TrustManager trustManager = trustManager(ca);
                builder.sslSocketFactory(sslContext(trustManager).getSocketFactory(), trustManager);
            }
            client = builder.build();
        }
        return client;
    }

    /**
     * For the plugins: sets the intercept host, which must read back equal (SecurityHelper keeps
     * only the app's host family), starts Shield and Tiny, and returns the client or null.
     */
    static OkHttpClient startFor(Application application, String apiHost) {
        SecurityHelper.setInterceptHost(apiHost);
        if (!apiHost.equals(SecurityHelper.getInterceptHost())) {
            throw new IllegalArgumentException("invalid api host");
        }
        ShieldManager.initialize(application);
        TinyManager.initialize(application, apiHost);
        return getClient();
    }

    /** The https port of the API host: 443, or the one of mindback.api.server. */
    static int apiPort() {
        String server = System.getProperty(SERVER_PROPERTY, "");
        return server.isEmpty() ? 443 : Integer.parseInt(server.substring(server.lastIndexOf(':') + 1));
    }

    /** Only the current intercept host goes to the configured server; others resolve as usual. */
    private static List<InetAddress> resolve(String hostname, String address) throws UnknownHostException {
        if (hostname.equals(SecurityHelper.getInterceptHost())) {
            return Collections.singletonList(InetAddress.getByName(address));
        }
        return Dns.SYSTEM.lookup(hostname);
    }

    private static X509TrustManager trustManager(String pemPath) {
        try (InputStream in = new FileInputStream(pemPath)) {
            Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            keyStore.setCertificateEntry("mindback-api", certificate);
            TrustManagerFactory factory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (Exception exception) {
            throw new IllegalStateException("Cannot read " + CA_PROPERTY, exception);
        }
    }

    private static SSLContext sslContext(X509TrustManager trustManager) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new X509TrustManager[] {trustManager}, null);
            return context;
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
    }
}
