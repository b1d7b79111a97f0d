/*
 * SSL socket factory for Apache HttpClient whose sockets come from its own TLS SSLContext, set up
 * with a single SocketTrustManager built from this factory, instead of the parent's context. The
 * truststore passed to the constructor only reaches the parent class.
 */
package com.fendetia.facesdk.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class TrustAllSocketFactory extends SSLSocketFactory
{
    /**
     * Field initializers run before the constructor body, so getInstance may throw
     * NoSuchAlgorithmException, which the constructor declares.
     */
    private SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSocketFactory (KeyStore truststore)
        throws KeyManagementException, KeyStoreException,
        NoSuchAlgorithmException, UnrecoverableKeyException
    {
        super(truststore);

        TrustManager tm = new SocketTrustManager(this);
        // A null key manager array and a null SecureRandom make the context use provider defaults.
        sslContext.init(null, new TrustManager[]{tm}, null);
    }

    @Override
    public final Socket createSocket() throws IOException
    {
        // Both overrides take sockets from sslContext, so its trust manager, not the parent's,
        // governs handshakes.
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public final Socket createSocket (Socket socket, String host, int port,
            boolean autoClose) throws IOException
    {
        // Layers TLS over an already connected socket, closing it with the new socket when
        // autoClose is true.
        return sslContext.getSocketFactory().createSocket(
            socket, host, port, autoClose);
    }
}
