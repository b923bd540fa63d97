// Stand-in for the ads SDK's ad request and its builder: not the real library; a plain holder of
// the network extras (per adapter class) the code adds.
package a5;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    public final Map<Class<?>, Bundle> extras;

    public f_2(a builder) {
        this.extras = new HashMap<>(builder.extras);
    }

    public static class a {
        final Map<Class<?>, Bundle> extras = new HashMap<>();

        public a a(Class<?> adapterClass, Bundle bundle) {
            extras.put(adapterClass, bundle);
            return this;
        }
    }
}
