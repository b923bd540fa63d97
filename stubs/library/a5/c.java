// Stand-in for the ads SDK's ad listener: not the real library; c = failed to load, e = loaded.
package a5;

public abstract class c {
    public void c(m_2 adError) {
    }

    public void e() {
    }
}
