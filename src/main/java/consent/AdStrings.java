package consent;

import rooh.apps.quran.mishary.yaseen.one.R;

/** String resources for ads. */
public class AdStrings {
    /** The banner's ad unit id. */
    public static final int adUnitId = R.string.bannerAdUnitId;
}
