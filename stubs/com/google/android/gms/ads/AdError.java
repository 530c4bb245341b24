/** Plain stand-in for Google Mobile Ads (not served by any registry here): an error report; the stand-in never fails. */
package com.google.android.gms.ads;

public class AdError {
}
