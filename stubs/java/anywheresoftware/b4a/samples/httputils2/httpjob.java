// Stand-in for the HttpUtils2 library's HttpJob: downloads a page over HTTP off the main thread and
// raises jobdone(job) on the target's BA on the main thread, or once a paused target resumes.
// Written for this project from its callers.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpjob {
    public boolean _success;
    private Object target;
    private String response = "";

    public String _initialize(BA ba, String name, Object target) {
        // The name is ignored in this stub, while HttpUtils2's HttpJob keeps it as the job's
        // JobName.
        this.target = target;
        return "";
    }

    /** _success is false on any failure: a refused connection or an HTTP error status. */
    public String _download(final String link) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
                    try {
                        // throws on a refused connection and on an HTTP error status
                        InputStream in = c.getInputStream();
                        response = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        in.close();
                        _success = true;
                    } finally {
                        c.disconnect();
                    }
                } catch (Exception e) {
                    _success = false;
                    BA.LogInfo("download failed: " + e);
                }
                BA.handler.post(new Runnable() {
                    public void run() {
                        Common.getComponentBA(target).raiseEventWhenResumed(null, "jobdone", httpjob.this);
                    }
                });
            }
        }).start();
        return "";
    }

    public String _getstring() {
        return response;
    }
}
