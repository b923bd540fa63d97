// Stand-in for the AndroidX MutableLiveData that AppUtils.localAds is set into: not the real
// library; a plain value holder.
package androidx.lifecycle;

public class MutableLiveData<T> {
    private T value;

    /**
     * No observers are notified and any thread may call this here, unlike LiveData, which must be
     * called on the main thread and dispatches to active observers.
     */
    public void setValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
