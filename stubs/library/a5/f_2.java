// Stand-in for the ads SDK's ad request and its builder: not the real library; an empty request,
// as every load here fails without reading it, so the builder drops the network extras it is given.
package a5;

import android.os.Bundle;

public class f_2 {
    public f_2(a builder) {
    }

    public static class a {
        public a a(Class<?> adapterClass, Bundle bundle) {
            return this;
        }
    }
}
