/* Stand-in for a colour picker library that no reachable registry serves: the picker's wheel types. */
package com.a.a;

public class c_2 {

    public enum a_2 {
        FLOWER
    }
}
