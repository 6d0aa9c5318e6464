/* Stand-in for a colour picker library that no reachable registry serves: told each colour the user selects. */
package com.a.a;

public interface e {
    void a(int color);
}
