// Stand-in for the AdMob request: there is nothing to ask for.
package com.google.ads;

public class AdRequest {
}
