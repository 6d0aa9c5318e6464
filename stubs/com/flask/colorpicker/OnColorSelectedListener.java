/* Stand-in for a colour picker library that no reachable registry serves: told each colour the user selects. */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
