// Stand-in for the old Google consent library (com.google.ads.consent), not the library itself:
// the consent form; the app only keeps a (always null) reference of this type, and no form is
// ever shown.
package com.google.ads.consent;

public class ConsentForm {
    private ConsentForm() {}
}
