// Stand-in for the AndroidX ProcessLifecycleOwner (lifecycle-process): not the real library; the
// lifecycle of the whole app: CREATED once init(Application) runs, ON_START when the first
// activity starts (app to the foreground), ON_STOP when the last one stops. Observers are wrapped
// through lifecycle-common's Lifecycling, so generated adapters are called as on a device.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private AppLifecycle lifecycle = new AppLifecycle();
    private int startedCount;

    public static ProcessLifecycleOwner get() {
        return INSTANCE;
    }

    // Each application starts from a fresh lifecycle, as a new process does.
    public static void init(Application application) {
        INSTANCE.lifecycle = INSTANCE.new AppLifecycle();
        INSTANCE.startedCount = 0;
        INSTANCE.lifecycle.moveTo(Lifecycle.Event.ON_CREATE);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
            }

            // After every other callback has seen the activity start, as lifecycle-process does.
            @Override
            public void onActivityPostStarted(Activity activity) {
                if (INSTANCE.startedCount++ == 0) {
                    INSTANCE.lifecycle.moveTo(Lifecycle.Event.ON_START);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // ON_STOP is sent as soon as the count reaches zero here, unlike
                // lifecycle-process, which waits about 700 ms so that a configuration change does
                // not count as leaving the foreground.
                if (INSTANCE.startedCount > 0 && --INSTANCE.startedCount == 0) {
                    INSTANCE.lifecycle.moveTo(Lifecycle.Event.ON_STOP);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            // ON_RESUME and ON_PAUSE are never sent here, unlike lifecycle-process, which also
            // tracks resumed activities, so observers only ever reach CREATED or STARTED.
            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private final class AppLifecycle extends Lifecycle {
        private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
        private State state = State.INITIALIZED;

        void moveTo(Event event) {
            state = event.getTargetState();
            for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
                observer.onStateChanged(ProcessLifecycleOwner.this, event);
            }
        }

        // A new observer is brought up to the current state, as a lifecycle registry does.
        @Override
        public void addObserver(LifecycleObserver observer) {
            if (observers.containsKey(observer)) {
                return;
            }
            LifecycleEventObserver wrapped = Lifecycling.lifecycleEventObserver(observer);
            observers.put(observer, wrapped);
            for (State reached = State.INITIALIZED; reached.compareTo(state) < 0; ) {
                Event up = Event.upFrom(reached);
                wrapped.onStateChanged(ProcessLifecycleOwner.this, up);
                reached = up.getTargetState();
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }
    }
}
