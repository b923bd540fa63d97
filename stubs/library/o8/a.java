// Stand-in for the GreedyGame interstitial listener: not the real library;
// a = load failed, b = loaded, e = closed, g = opened, h = show failed.
package o8;

public interface a {
    void a(q8.a error);

    void b();

    void e();

    void g();

    void h();
}
