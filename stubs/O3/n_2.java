/*
 * a.g() yields an n_2, whose c() wraps a BasicCertificateChainCleaner over the trust manager's
 * accepted issuers in Cleaner. Cleaner rebuilds the served chain leaf first, for at most nine
 * signer steps, until a trusted issuer verifies.
 */
package O3;

import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import tls.BasicCertificateChainCleaner;
import tls.CertificateChainCleaner;
import tls.TrustRootIndex;

/**
 * Stand-in for OkHttp's platform lookup, whose own cleaner type is not tls.CertificateChainCleaner:
 * g() gives the platform and c(trustManager) a cleaner over the manager's accepted issuers.
 */
public class n_2 {
    public static final a_2 a = new a_2();

    public static final class a_2 {
        public n_2 g() {
            return new n_2();
        }
    }

    public CertificateChainCleaner c(X509TrustManager trustManager) {
        return new Cleaner(new BasicCertificateChainCleaner(trustManager.getAcceptedIssuers()));
    }

    /**
     * Orders a served chain from the leaf up to a trusted root, dropping certificates that are not
     * part of that path; a chain that reaches no trusted root is refused.
     */
    static final class Cleaner extends CertificateChainCleaner {
        private static final int MAX_SIGNERS = 9;
        private final TrustRootIndex index;

        Cleaner(TrustRootIndex index) {
            this.index = index;
        }

        @Override
        public List clean(List chain, String hostname) {
            Deque<X509Certificate> queue = new ArrayDeque<>((List<X509Certificate>) chain);
            List<X509Certificate> result = new ArrayList<>();
            result.add(queue.removeFirst());
            for (int i = 0; i < MAX_SIGNERS; i++) {
                X509Certificate last = result.get(result.size() - 1);
                X509Certificate trusted = index.findVerifiedIssuer(last);
                if (trusted != null) {
                    if (!trusted.equals(last)) {
                        result.add(trusted);
                    }
                    return result;
                }
                X509Certificate next = null;
                for (Iterator<X509Certificate> it = queue.iterator(); it.hasNext(); ) {
                    X509Certificate candidate = it.next();
                    if (signs(candidate, last)) {
                        it.remove();
                        next = candidate;
                        break;
                    }
                }
                if (next == null) {
                    break;
                }
                result.add(next);
            }
            // OkHttp's own cleaner throws SSLPeerUnverifiedException directly, while this stub
            // wraps it in an unchecked IllegalStateException.
            throw new IllegalStateException(new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + result.get(result.size() - 1)));
        }

        private static boolean signs(X509Certificate issuer, X509Certificate cert) {
            if (!cert.getIssuerX500Principal().equals(issuer.getSubjectX500Principal())) {
                return false;
            }
            try {
                cert.verify(issuer.getPublicKey());
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
