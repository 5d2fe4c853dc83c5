/*
 * Abstract type whose clean() takes a certificate chain and a hostname and returns a list.
 * Companion.get passes the trust manager to n_2.a.g().c and returns the result. The constructor
 * taking the marker only calls the private one.
 */
package tls;

import O3.n_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import javax.net.ssl.X509TrustManager;

public abstract class CertificateChainCleaner {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   public abstract List clean(List chain, String hostname);

   public static final class Companion {
      private Companion() {
      }

      public final CertificateChainCleaner get(X509TrustManager trustManager) {
         Intrinsics.checkNotNullParameter(trustManager, "trustManager");
         return n_2.a.g().c(trustManager);
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
