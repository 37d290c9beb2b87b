// Stand-in for Appnext's error (not served by any reachable registry).
package com.appnext.core;

public class AppnextError {
}
