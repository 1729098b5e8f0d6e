// Stands in for the app-protection shell's com.obvelio.util.Utils, whose work is done by a native library
// (libzprotect) that is not available here. Plain stand-in: init() has nothing to set up without that library.
package com.obvelio.util;

public class Utils {
    public static void init() {
    }
}
