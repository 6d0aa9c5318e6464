/* Stand-in for a colour picker library that no reachable registry serves: told each colour the user moves to. */
package com.a.a;

public interface d {
    void a(int color);
}
