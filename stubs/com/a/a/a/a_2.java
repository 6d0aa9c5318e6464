/* Stand-in for a colour picker library that no reachable registry serves: the positive button's listener. */
package com.a.a.a;

import android.content.DialogInterface;

public interface a_2 {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
