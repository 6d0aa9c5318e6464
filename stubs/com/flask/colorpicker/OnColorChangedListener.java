/* Stand-in for a colour picker library that no reachable registry serves: told each colour the user moves to. */
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
