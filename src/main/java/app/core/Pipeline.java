/*
 * Declares a locator scope that processes context callbacks and turns a callback accepting a
 * supertype into one typed for T; START is fixed at 0 through startValue, and PipelineKey.INSTANCE
 * is its shared lookup key.
 */
package app.core;

public interface Pipeline extends ServiceLocator.ScopedLocator {
    int START = startValue();

    void process(ContextCallback<?> event);

    <T> ContextCallback<T> decorate(ContextCallback<? super T> event);

    static int startValue() {
        return 0;
    }

    final class PipelineKey implements ServiceLocator.ServiceKey<Pipeline> {
        public static final PipelineKey INSTANCE = new PipelineKey();
    }
}
