// Stand-in for Glide's request listener: not the real library; a = resource ready, b = load failed.
// Returning false lets the loader set the resource on the target.
package g3;

import com.bumptech.glide.load.engine.GlideException;

public interface e_2 {
    boolean a(Object resource, Object model, h3.h_2 target, n2.a dataSource, boolean isFirstResource);

    boolean b(GlideException e, Object model, h3.h_2 target, boolean isFirstResource);
}
