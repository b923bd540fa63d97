// Stand-in for the ads SDK's load ad error: not the real library; an ad error reported when a load fails.
package a5;

public class m_2 extends a {
    public m_2(String b) {
        super(b);
    }
}
