// Stand-in for the B4A runtime's B4AActivity: an activity that collects its options menu items.
// Written for this project from its callers.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
