// Stand-in for the old Google consent library (com.google.ads.consent), not the library itself:
// the user's ad-consent choice.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
