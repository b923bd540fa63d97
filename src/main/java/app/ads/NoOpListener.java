package app.ads;

import quavivik.videoplayer.flash.projector.developer.service.App;

/**
 * Shared stateless listener that ignores every ad event, so one instance serves all callers.
 */
public final class NoOpListener implements g5.c {
    public static final NoOpListener INSTANCE = new NoOpListener();
    @Override
    public final void a(g5.b adEvent) {
        int i = App.counter;
    }
}
