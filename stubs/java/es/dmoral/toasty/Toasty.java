// Stand-in for the Toasty library's es.dmoral.toasty.Toasty, not the library itself: no registry
// here serves it. Only the call the app makes: error(context, message) gives a short Toast with
// the message (the library styles it red with an error icon).
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {
    private Toasty() {
    }

    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
