/** Plain stand-in for Google Mobile Ads (not served by any registry here): a load error; the stand-in never fails. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
