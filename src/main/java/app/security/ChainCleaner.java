/*
 * Abstract contract taking a presented certificate chain and hostname and returning a certificate
 * list.
 */
package app.security;

import java.security.cert.Certificate;
import java.util.List;

public abstract class ChainCleaner {
   public abstract List<Certificate> cleanChain(List<? extends Certificate> chain, String hostname);
}
