/*
 * Indexes trusted CA certificates by subject name and finds the CA whose public key verifies a
 * given certificate's signature. The constructor builds the index once. findVerifiedIssuer looks
 * up candidates by the certificate's issuer name and tries each one in turn. Two instances are
 * equal when their indexes are equal.
 */
package tls;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class BasicCertificateChainCleaner implements TrustRootIndex {
   private final Map caIssuers;

   public BasicCertificateChainCleaner(X509Certificate... caCerts) {
      Intrinsics.checkNotNullParameter(caCerts, "caCerts");
      Map output = new LinkedHashMap();

      // Group the CA certificates by their subject so issuers can be looked up by name.
      for (X509Certificate caCert : caCerts) {
         X500Principal subject = caCert.getSubjectX500Principal();
         Intrinsics.checkNotNullExpressionValue(subject, "getSubjectX500Principal(...)");
         Object value = output.get(subject);
         if (value == null) {
            // Certificates that share a subject share an insertion-ordered set. An equal
            // certificate given twice is kept once.
            value = new LinkedHashSet();
            output.put(subject, value);
         }

         ((Set)value).add(caCert);
      }

      this.caIssuers = output;
   }

   @Override
   public X509Certificate findVerifiedIssuer(X509Certificate cert) {
      Intrinsics.checkNotNullParameter(cert, "cert");
      X500Principal subject = cert.getIssuerX500Principal();
      Iterable ca = (Iterable)this.caIssuers.get(subject);
      X509Certificate result = null;
      // No CA with a matching subject means no issuer.
      if (ca == null) {
         return null;
      } else {
         // The first CA certificate whose public key verifies the signature is the issuer.
         for (Object element : ca) {
            X509Certificate caCert = (X509Certificate)element;

            try {
               cert.verify(caCert.getPublicKey());
               result = caCert;
            } catch (Exception e) {
               continue;
            }
            break;
         }
         return result;
      }
   }

   @Override
   public boolean equals(Object other) {
      return other == this || other instanceof BasicCertificateChainCleaner && Intrinsics.areEqual(((BasicCertificateChainCleaner)other).caIssuers, this.caIssuers);
   }

   @Override
   public int hashCode() {
      return this.caIssuers.hashCode();
   }
}
