// Stand-in for the ad network's error; the app only passes it through.
package com.google.android.gms.ads;

public class AdError {
}
