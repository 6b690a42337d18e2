// Stand-in for the B4A runtime's AbsObjectWrapper: the base of every wrapper, holding the wrapped
// object. Written for this project from its callers.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private T object;

    /**
     * Gives null when unset; the B4A runtime throws instead.
     */
    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }
}
