/*
 * Stand-in for the support library's activity base, which no reachable registry serves. It hands
 * on to the platform's Activity: a(Toolbar) sets the toolbar as the action bar, g() returns it.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class c extends Activity {

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a_2 g() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a_2(actionBar);
    }
}
