package tls;

import O3.n_2;

import j3.j_2;
import j3.r_2;

import java.util.List;

import javax.net.ssl.X509TrustManager;

public abstract class CertificateChainCleaner {
   /**
    * Single shared instance.
    */
   public static final Companion Companion = new Companion((j_2)null);

   public abstract List clean(List chain, String hostname);

   public static final class Companion {
      private Companion() {
      }

      public final CertificateChainCleaner get(X509TrustManager trustManager) {
         r_2.f(trustManager, "trustManager");
         // Which cleaner is returned is decided by the delegated lookup.
         return n_2.a.g().c(trustManager);
      }

      /**
       * The argument is ignored.
       */
      public Companion(j_2 marker) {
         this();
      }
   }
}
