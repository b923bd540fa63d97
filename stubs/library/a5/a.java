// Stand-in for the ads SDK's ad error: not the real library; a plain error carrying its message.
package a5;

public class a {
    public final String b;

    public a(String b) {
        this.b = b;
    }

    @Override
    public String toString() {
        return b;
    }
}
