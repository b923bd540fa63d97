/*
 * Builds a subject-to-certificates map once in the constructor and answers issuer lookups from it.
 * findIssuer narrows candidates by issuer name, then returns the first one, in
 * constructor-argument order, whose public key verifies the certificate's signature. Two indexes
 * are equal when their maps hold the same entries.
 */
package app.security;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/** Indexes trusted CA certificates by subject so that the issuer of a certificate can be looked up */
public final class TrustRootIndex implements IssuerResolver {
  public final Map<X500Principal, Set<X509Certificate>> issuerIndex;

  public TrustRootIndex(X509Certificate... caCerts) {
      Map<X500Principal, Set<X509Certificate>> map = new LinkedHashMap<>();
    for (X509Certificate caCert : caCerts) {
        X500Principal securedCheckedCertificates = caCert.getSubjectX500Principal();
        Set<X509Certificate> set = map.get(securedCheckedCertificates);
        // Certificates sharing a subject share one set; the linked set keeps argument order and
        // drops equal duplicates.
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(securedCheckedCertificates, set);
        }
        set.add(caCert);
    }
      issuerIndex = map;
  }

    @Override
    public X509Certificate findIssuer(X509Certificate cert) {
        boolean match;
        Set certificates = issuerIndex.get(cert.getIssuerX500Principal());
        // No CA with a matching subject gives null without any signature check.
        if (certificates == null) return null;
        // First CA whose public key verifies the certificate's signature
        Iterator<X509Certificate> iterator = certificates.iterator();
        X509Certificate next;
        do {
            if (!iterator.hasNext()) return null;
            next = iterator.next();
        match=false;
            try {
                // verify throws on a key mismatch; the exception is swallowed so the loop moves on
                // to the next candidate, and null is returned when none verify.
                cert.verify(next.getPublicKey());
                match=true;
            } catch (Exception e) {
            }

        }while (!match);
        return next;
    }

  @Override public boolean equals(Object other) {
    return other == this
        || (other instanceof TrustRootIndex
        && Objects.equals(((TrustRootIndex) other).issuerIndex, issuerIndex));
  }

  @Override public int hashCode() {
    return issuerIndex.hashCode();
  }
}
