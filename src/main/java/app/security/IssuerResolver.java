package app.security;

import java.security.cert.X509Certificate;

/** Finds the trusted CA certificate that issued a certificate. */
public interface IssuerResolver {
    /** Returns the trusted CA whose key verifies the certificate's signature, or null when none does. */
    X509Certificate findIssuer(X509Certificate cert);
}
