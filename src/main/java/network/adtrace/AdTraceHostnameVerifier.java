/*
 * Hostname verifier that logs a verbose line through the SDK logger and then returns whatever the
 * platform's default HTTPS verifier decides.
 */
package network.adtrace;

import io.adtrace.sdk.AdTraceFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class AdTraceHostnameVerifier implements HostnameVerifier {
    /**
     * The config argument is accepted but neither stored nor used.
     */
    public AdTraceHostnameVerifier(AdTraceFactory.a config) {

    }

    // Checks the hostname with the platform's default verifier
    @Override
    public boolean verify(String hostname, SSLSession session) {
        AdTraceFactory.getLogger().verbose("verify hostname ");
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
