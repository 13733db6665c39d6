// Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls,
// and no ad ever loads.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
