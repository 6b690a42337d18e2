// Stand-in for the HttpUtils2 library's service. Here httpjob downloads on its own thread, so the
// service is only the type that the app's fields name.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
}
