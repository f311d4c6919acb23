/*
 * SocketFactory wrapper that forwards every createSocket overload to a wrapped factory. Each new
 * socket then passes through configureSocket before it is returned. Subclasses override
 * configureSocket to set options on each socket, and the factory methods are final, so every
 * creation path goes through that hook.
 */
package com.talvario.mobilesdk.util.internal;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.SocketFactory;

public class DelegatingSocketFactory extends SocketFactory {
    /**
     * Factory that actually opens the sockets; each overload calls the method with the same
     * signature on it.
     */
    private final SocketFactory delegate;

    public DelegatingSocketFactory(SocketFactory delegate) {
        this.delegate = delegate;
    }

    // Hook for subclasses to adjust each created socket; the factory methods return the original socket.
    public Socket configureSocket(Socket socket) throws SocketException {
        return socket;
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket() throws IOException {
        // The no-argument form yields an unconnected socket, so configureSocket runs before any
        // connect.
        Socket socket = this.delegate.createSocket();
        configureSocket(socket);
        return socket;
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(String host, int port) throws IOException {
        // Sockets from the host and port overloads are already connected when the hook runs, so
        // options set there apply after the connection is made.
        Socket socket = this.delegate.createSocket(host, port);
        configureSocket(socket);
        return socket;
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = this.delegate.createSocket(host, port, localAddress, localPort);
        configureSocket(socket);
        return socket;
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = this.delegate.createSocket(host, port);
        configureSocket(socket);
        return socket;
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(InetAddress host, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = this.delegate.createSocket(host, port, localAddress, localPort);
        configureSocket(socket);
        return socket;
    }
}
