package app.core;

/**
 * Generic event callbacks
 */
public interface ContextCallback<T> {
    ServiceLocator getContext();

    /**
     * Takes any event object; the type parameter T does not constrain it.
     */
    void dispatch(Object event);
}
