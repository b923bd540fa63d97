/*
 * Resolves scoped locators by typed key, so the key's type parameter fixes the type that resolve
 * returns.
 */
package app.core;

public interface ServiceLocator {
    <E extends ServiceLocator.ScopedLocator> E resolve(ServiceLocator.ServiceKey<E> key);

    interface ServiceKey<E extends ServiceLocator.ScopedLocator> {
    }

    interface ScopedLocator extends ServiceLocator {
    }
}
