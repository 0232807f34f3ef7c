package com.kwad.sdk.api;

/**
 * What the Kuaishou ad SDK stand-in's ad views share: they are standin.ads.AdPlaceholder's plain
 * placeholders, in this colour, and a video among them "plays" this long.
 */
final class AdViews {
    /** How long a stand-in video "plays" on the main looper's clock. */
    static final long PLAY_MILLIS = 5000;
    /** The colour of a Kuaishou placeholder ad. */
    static final int COLOR = 0xFF1565C0;

    private AdViews() {
    }
}
