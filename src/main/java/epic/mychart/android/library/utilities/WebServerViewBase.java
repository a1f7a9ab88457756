/*
 * Abstract processor base that keeps a view and a web server, set by its constructor for
 * subclasses to use.
 */
package epic.mychart.android.library.utilities;

import android.view.View;

import epic.mychart.android.library.prelogin.WebServer;

public abstract class WebServerViewBase<T> implements ThrowingProcessor<T> {

    protected View view;
    protected WebServer webServer;
    public WebServerViewBase(View view, WebServer webServer) {
        this.view = view;
        this.webServer = webServer;
    }
}
