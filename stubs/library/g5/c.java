// Stand-in for the ads SDK's initialization-complete listener: not the real library.
package g5;

public interface c {
    void a(b status);
}
