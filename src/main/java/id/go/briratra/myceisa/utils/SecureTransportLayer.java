package id.go.briratra.myceisa.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sets up the transport of the app's HTTPS requests. The screens that talk to the servers create one
 * before their first request: the default socket factory of HttpsURLConnection (which Volley uses)
 * is wrapped, once, so that every socket it makes has TLS 1.2 switched on where the device supports
 * it but leaves it off.
 */
public class SecureTransportLayer {

    private static final String TLS_1_2 = "TLSv1.2";

    private static boolean installed = false;

    public SecureTransportLayer() {
        synchronized (SecureTransportLayer.class) {
            if (!installed) {
                HttpsURLConnection.setDefaultSSLSocketFactory(
                        new Tls12SocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory()));
                installed = true;
            }
        }
    }

    /** Hands every call to the device's factory and turns TLS 1.2 on in the sockets it makes. */
    private static class Tls12SocketFactory extends SSLSocketFactory {

        private final SSLSocketFactory base;

        Tls12SocketFactory(SSLSocketFactory base) {
            this.base = base;
        }

        private Socket enable(Socket socket) {
            if (socket instanceof SSLSocket) {
                SSLSocket ssl = (SSLSocket) socket;
                if (Arrays.asList(ssl.getSupportedProtocols()).contains(TLS_1_2)) {
                    Set<String> protocols = new LinkedHashSet<>(Arrays.asList(ssl.getEnabledProtocols()));
                    protocols.add(TLS_1_2);
                    ssl.setEnabledProtocols(protocols.toArray(new String[0]));
                }
            }
            return socket;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return base.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return base.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            return enable(base.createSocket(s, host, port, autoClose));
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return enable(base.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return enable(base.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return enable(base.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return enable(base.createSocket(address, port, localAddress, localPort));
        }
    }
}
