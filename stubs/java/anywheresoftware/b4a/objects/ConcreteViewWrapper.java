// Stand-in for the B4A runtime's ConcreteViewWrapper: a wrapper of any view.
// Written for this project from its callers.
package anywheresoftware.b4a.objects;

public class ConcreteViewWrapper extends ViewWrapper<android.view.View> {
}
