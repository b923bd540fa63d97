// Stand-in for the AdMob mediation adapter class: not the real library; only a key for a request's extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
