/*
 * Stand-in for the support library's action bar, which no reachable registry serves. It hands on
 * to the platform's ActionBar.
 */
package android.support.v7.app;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar actionBar;

    a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    public void a(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void a(float elevation) {
        actionBar.setElevation(elevation);
    }
}
