// Stand-in for the AndroidX MutableLiveData that AppUtils.localAds is set into: not the real
// library; a plain value holder (h = setValue).
package b1;

public class o_2<T> {
    private T value;

    public void h(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
