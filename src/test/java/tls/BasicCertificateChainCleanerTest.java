/*
 * Checks that BasicCertificateChainCleaner.findVerifiedIssuer picks an issuer by its signature,
 * not by name alone. The test uses small EC certificates that der and cat build byte by byte.
 */
package tls;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

import org.junit.Test;

public class BasicCertificateChainCleanerTest {

    @Test
    public void findsTheCaThatSignedAmongCasOfOneSubject() throws Exception {
        // ca1 and ca2 share the subject CN=ca but hold different keys, and the leaf names CN=ca as
        // its issuer but is signed with k2.
        KeyPair k1 = keys(), k2 = keys(), leafKeys = keys();
        X509Certificate ca1 = cert("ca", k1, "ca", k1.getPrivate());
        X509Certificate ca2 = cert("ca", k2, "ca", k2.getPrivate());
        X509Certificate leaf = cert("leaf", leafKeys, "ca", k2.getPrivate());

        assertSame(ca2, new BasicCertificateChainCleaner(ca1, ca2).findVerifiedIssuer(leaf));
        // The issuer's name matches but its key did not sign.
        assertNull(new BasicCertificateChainCleaner(ca1).findVerifiedIssuer(leaf));
        // No CA of the issuer's name.
        X509Certificate stranger = cert("leaf", leafKeys, "other", k1.getPrivate());
        assertNull(new BasicCertificateChainCleaner(ca1, ca2).findVerifiedIssuer(stranger));
    }

    private static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        return generator.generateKeyPair();
    }

    /** A version 1 certificate signed with SHA256withECDSA, DER-encoded by hand. */
    private static X509Certificate cert(String subject, KeyPair subjectKeys, String issuer, PrivateKey signer) throws Exception {
        // This AlgorithmIdentifier SEQUENCE is placed both inside tbs and next to the signature,
        // and X.509 requires the two copies to be equal.
        byte[] algorithm = der(0x30, new byte[]{6, 8, 0x2A, (byte) 0x86, 0x48, (byte) 0xCE, 0x3D, 4, 3, 2});
        byte[] validity = der(0x30, cat(der(0x17, "250101000000Z".getBytes()), der(0x17, "491231000000Z".getBytes())));
        // The TBSCertificate has no version field, which makes it version 1. Its fields run in
        // order: serial 1, algorithm, issuer name, validity, subject name and
        // SubjectPublicKeyInfo.
        byte[] tbs = der(0x30, cat(der(2, new byte[]{1}), algorithm, new X500Principal("CN=" + issuer).getEncoded(),
                validity, new X500Principal("CN=" + subject).getEncoded(), subjectKeys.getPublic().getEncoded()));
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(signer);
        signature.update(tbs);
        // The signature goes into a BIT STRING (tag 3) whose leading zero byte says that no bits
        // are unused.
        byte[] encoded = der(0x30, cat(tbs, algorithm, der(3, cat(new byte[]{0}, signature.sign()))));
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
    }

    /**
     * DER length uses one byte below 128, 0x81 plus one byte below 256, and otherwise 0x82 plus
     * two bytes, so bodies up to 65535 bytes fit. For a 300-byte body the length is 0x82 0x01
     * 0x2C.
     */
    private static byte[] der(int tag, byte[] body) {
        int n = body.length;
        byte[] length = n < 128 ? new byte[]{(byte) n}
                : n < 256 ? new byte[]{(byte) 0x81, (byte) n} : new byte[]{(byte) 0x82, (byte) (n >> 8), (byte) n};
        return cat(new byte[]{(byte) tag}, length, body);
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }
}
