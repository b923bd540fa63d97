/*
 * Runs the JDK's keytool once per class in a temporary folder to build three self-signed CA roots
 * and a leaf signed by one of them. Two of the roots share a subject but have different keys. The
 * tests ask TrustRootIndex, through IssuerResolver, for the leaf's issuer, which only a matching
 * signature can settle, not the name alone.
 */
package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Certificates are made with the JDK's keytool: two roots share a name but not a key. */
public class TrustRootIndexTest {
    private static File dir;
    private static X509Certificate root;
    private static X509Certificate sameNameRoot;
    private static X509Certificate otherRoot;
    private static X509Certificate leaf;

    @BeforeClass
    public static void makeCertificates() throws Exception {
        dir = Files.createTempDirectory("certs").toFile();
        root = selfSigned("root", "CN=Test Root");
        sameNameRoot = selfSigned("twin", "CN=Test Root");
        otherRoot = selfSigned("other", "CN=Other Root");
        // The leaf key pair begins self-signed in its own store. The request made from it is then
        // signed with the root alias's key, so the leaf names CN=Test Root as issuer and only
        // root's key verifies it.
        keytool("-genkeypair", "-alias", "leaf", "-dname", "CN=leaf.example", "-keyalg", "RSA", "-keystore", "leaf.p12");
        keytool("-certreq", "-alias", "leaf", "-keystore", "leaf.p12", "-file", "leaf.csr");
        keytool("-gencert", "-alias", "root", "-keystore", "root.p12", "-infile", "leaf.csr", "-outfile", "leaf.cer");
        leaf = read("leaf.cer");
    }

    private static X509Certificate selfSigned(String alias, String name) throws Exception {
        // bc:c adds a basic constraints extension that marks the certificate as a CA. Each alias
        // gets its own keystore file named after it.
        keytool("-genkeypair", "-alias", alias, "-dname", name, "-keyalg", "RSA", "-ext", "bc:c", "-keystore", alias + ".p12");
        keytool("-exportcert", "-alias", alias, "-keystore", alias + ".p12", "-file", alias + ".cer");
        return read(alias + ".cer");
    }

    private static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + "/bin/keytool");
        command.addAll(Arrays.asList(args));
        command.addAll(Arrays.asList("-storepass", "changeit", "-keypass", "changeit", "-noprompt"));
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        // Reading the merged output to the end keeps keytool from blocking on a full pipe. A
        // non-zero exit fails the setup.
        process.getInputStream().readAllBytes();
        assertEquals(0, process.waitFor());
    }

    private static X509Certificate read(String file) throws Exception {
        try (InputStream in = new FileInputStream(new File(dir, file))) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    @Test
    public void findsTheIssuerWhoseKeyVerifiesAmongSeveralRoots() {
        // The matching root is listed last, after one with the same name, so taking the first name
        // match would give the wrong answer.
        IssuerResolver resolver = new TrustRootIndex(otherRoot, sameNameRoot, root);
        assertEquals(root, resolver.findIssuer(leaf));
    }

    @Test
    public void findsNoneWhenOnlyARootOfTheSameNameWithAnotherKeyIsTrusted() {
        assertNull(new TrustRootIndex(sameNameRoot, otherRoot).findIssuer(leaf));
    }

    @Test
    public void findsNoneWhenNoRootHasTheIssuersName() {
        assertNull(new TrustRootIndex(otherRoot).findIssuer(leaf));
    }
}
