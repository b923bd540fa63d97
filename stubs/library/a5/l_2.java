// Stand-in for the ads SDK's full-screen content callback: not the real library;
// a = dismissed, b = failed to show, d = shown.
package a5;

public abstract class l_2 {
    public void a() {
    }

    public void b(a adError) {
    }

    public void d() {
    }
}
