package com.evroza.brochermaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evroza.brochermaker.utility.FontLoader;

public class CustomeTextView extends TextView
{
    /**
     * Only the XML-inflation constructor exists, so this view cannot be created in code with a
     * bare Context.
     */
    public CustomeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyFont(context);
    }

    private void applyFont(Context context) {
        setTypeface(FontLoader.load("Montserrat-SemiBold.ttf", context));
    }
}
