/*
 * A TextView that sets its typeface to Montserrat-SemiBold.ttf from FontCache whenever it is
 * created from XML.
 */
package com.evroza.brochermaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;


public class CustomeTextView extends TextView
{
    public CustomeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyFont(context);
    }

    private void applyFont(Context context) {
        setTypeface(FontCache.INSTANCE.getTypeface("Montserrat-SemiBold.ttf", context));
    }
}
