/* Stand-in for a colour picker library that no reachable registry serves: the picker's wheel types. */
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER
    }
}
