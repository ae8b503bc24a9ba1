package com.evroza.brochermaker.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;


import app.model.GradientColor;
import app.util3.BrochureUtils;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ColorPickerHelper {
    public static GradientColor mGradientColor;
    public static GradientColor mGradientBgColor;

    public ColorPickerHelper() {
    }

    public static String[] convertIntToStringColor(int[] intArray) {
        String[] stringArray = new String[intArray.length];
        int index = 0;
        int length = intArray.length;

        for (int i = 0; i < length; ++i) {
            int number = intArray[i];

            try {
                // Masking with 0xFFFFFF drops the alpha byte, so 0xFF336699 gives "#336699" and -1
                // gives "#FFFFFF".
                stringArray[index] = String.format("#%06X", 16777215 & number);
                ++index;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Not a number: " + number + " at index " + index, e);
            }
        }

        return stringArray;
    }

    /**
     * Clamps to 0..255, so 300 gives 255 and -5 gives 0.
     */
    public static int colorFromValue(int progress) {
        if (progress < 0) {
            return 0;
        } else {
            return progress < 255 ? progress : 255;
        }
    }

    public static float getDensity(float value) {
        // Scales by the system display density, e.g. 8 at density 2.0 gives 16 pixels.
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public static boolean isContextUsable(Context context) {
        if (context == null) {
            return false;
        } else {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // Returns false for null, or for an Activity that is finishing or, from API 17,
                // destroyed. Any non-Activity context counts as usable.
                return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed() || activity.isFinishing());
            }
            return true;
        }

    }

    public static void hideKeyBord(Context context, View view) {
        if (BrochureUtils.isActivityAlive(context)) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // view must be non-null, since its window token is read here.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        }
    }

    public static String removeFirstChar(String s) {
        if (s == null) {
            return "";
        } else {
            // Keeps only the last six characters, e.g. "#FF336699" becomes "336699". Shorter
            // strings are returned unchanged, and null gives "".
            while (s.length() > 6) {
                s = s.substring(1);
            }

            return s;
        }
    }

    public static String ConcatString(String string1, String string2) {
        return string1 + string2;
    }

    /**
     * The result has one entry per input, in the same order. Null, empty or unparseable entries
     * become white.
     */
    public static int[] parseColorFromModelToList(String[] colorHashListCP) {
        int[] colorHashList = new int[colorHashListCP.length];
        int i = 0;

        for (String hex : colorHashListCP) {
            // Convert the hex color to a valid format if necessary
            hex = convertToHex(hex);
            if (!(hex==null) && !hex.isEmpty()) {
                // Attempt to parse the hex color
                try {
                    colorHashList[i] = validateColor(hex);
                } catch (NumberFormatException e) {
                    colorHashList[i] = Color.parseColor("#ffffff"); // Fallback color in case of error
                }
            } else {
                colorHashList[i] = Color.parseColor("#ffffff");
            }

            // Increment index
            i++;
        }

        return colorHashList;
    }

    public static String convertToHex(String value) {
        if (value==null || value.isEmpty()) {
            return "";
        }

        // Determine if conversion is necessary
        if (value.length() > 5) {
            if (!value.startsWith("#")) {
                value = ColorPickerHelper.ConcatString("#", value); // Add # if not present
            }
            return value;
        } else {
            // If it's a short string, generate a hash and format it as a 32-bit hex
            int hash = value.replace("#", "").hashCode();
            return String.format("#%08x", hash); // Convert the hash to a hexadecimal color
        }
    }

    public static int validateColor(String hex) {
        // Return default color if the input is empty
        if (hex.isEmpty()) {
            return Color.parseColor("#ffffff");
        }

        // Remove '#-' prefix if needed
        if (hex.startsWith("#-")) {
            hex = hex.replace("#", "");
        }

        // Check if the hex matches 3, 6, or 8 character formats
        if (hex.startsWith("#") && hex.matches("^#([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")) {
            return Color.parseColor(hex); // Directly parse if valid
        }

        // Check if the input is a negative number
        if (hex.matches("^-\\d*\\.?\\d+$")) {
            return Integer.parseInt(hex);
        }

        // Handle invalid hex (like "##ffffff")
        if (hex.startsWith("#")) {
            return Color.parseColor("#ffffff"); // Default to white for invalid hex
        }

        // If the string is "0"
        if (hex.equals("0")) {
            return Integer.parseInt(hex);
        }

        // Prepend '#' to create a valid hex color and check its validity
        hex = ColorPickerHelper.ConcatString("#", hex);
        if (hex.matches("^#([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")) {
            try {
                return Color.parseColor(hex);
            } catch (NumberFormatException nfe) {
                return Color.parseColor("#ffffff"); // Fallback to white in case of error
            }
        }

        // Default to white for any unexpected case
        return Color.parseColor("#ffffff");
    }


    public static String parseStringSixColor(String color) {
        // If the color is null or empty, use default color #ffffff
        if (color == null || color.isEmpty()) {
            color = "#ffffff";
        }

        // Remove '#' for processing
        if (color.startsWith("#")) {
            color = color.substring(1);
        }

        // Make sure the string has at least 6 characters
        if (color.length() < 6) {
            // We need to pad the string with 'f' to ensure it is 6 characters long
            StringBuilder sb = new StringBuilder(color);
            // Pads on the left, so "abc" becomes "#fffabc". Input longer than six characters is
            // kept whole.
            while (sb.length() < 6) {
                sb.insert(0, "f");  // Insert 'f' at the beginning
            }
            color = sb.toString();
        }

        // Ensure the string starts with '#'
        if (!color.startsWith("#")) {
            color = "#" + color;
        }

        return color;
    }


    public static String parseStringEightColor(String color) {
        // If the color is null or empty, use default color #ffffffff
        if (color == null || color.isEmpty()) {
            color = "#ffffffff";
        }

        if (color.startsWith("#")) {
            color = color.substring(1);  // Remove the '#' for processing
        }

        // Make sure the string has at least 8 characters
        if (color.length() < 8) {
            // We need to pad the string with 'f' to ensure it is 8 characters long
            StringBuilder sb = new StringBuilder(color);
            // Left padding with 'f' fills a missing alpha byte as opaque, so "336699" becomes
            // "#ff336699". Longer input is not trimmed.
            while (sb.length() < 8) {
                sb.insert(0, "f");  // Insert 'f' at the beginning
            }
            color = sb.toString();
        }

        // Ensure the string starts with '#'
        if (!color.startsWith("#")) {
            color = "#" + color;
        }

        return color;
    }

    public static Drawable getDrawableFrom(Context context, int drawableId) {
        return context.getDrawable(drawableId);
    }

    public static int getColorFrom(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        } else {
            // Resources.getColor(int) without a theme is only used below API 23.
            return context.getResources().getColor(id);
        }
    }

    /**
     * Reads the whole asset as UTF-8 text. Any failure, including a missing file, yields "".
     */
    public static String loadGradientColorFromAsset(Context mContext, String strFileName) {
        try {
            InputStream is = mContext.getAssets().open(strFileName);
            int size = is.available();
            byte[] buffer = new byte[size];

            // Read the file into the buffer
            is.read(buffer);
            is.close(); // Close the stream after reading

            // Return the string content of the file
            return new String(buffer, StandardCharsets.UTF_8);

        } catch (Throwable throwable) {
            // Print stack trace in case of error
            throwable.printStackTrace();

            // Return an empty string in case of failure
            return "";
        }
    }
    public static Bitmap createBitmapDrawable(int width, int height) {
        // RGB_565 has no alpha channel, which the fully opaque strip does not need.
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        float hue = 0;
        for (int x = 0; x < width; x++) {
            // Hue runs from 0 to 360 along the longer side and stays constant across the shorter
            // one; a square bitmap uses y. E.g. width 360 and height 20 give hue 90 at x = 90.
            if (width > height)
                hue = x * 360f / width;
            for (int y = 0; y < height; y++) {
                if (width <= height)
                    hue = y * 360f / height;
                bitmap.setPixel(x, y, Color.HSVToColor(new float[]{hue, 1f, 1f}));
            }
        }
        return bitmap;
    }
}
