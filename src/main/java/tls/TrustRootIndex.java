package tls;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted CA certificate that issued and signed a certificate.
 */
public interface TrustRootIndex {
    /**
     * Returns the trusted CA certificate that signed cert, or null when none did.
     */
    X509Certificate findVerifiedIssuer(X509Certificate cert);
}
