/** Plain stand-in for Google Mobile Ads' AdMob adapter (not served by any registry here): only used as a class key. */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
