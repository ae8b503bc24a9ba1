/*
 * Static helpers over two lazily built caches: a name-sorted list of four countries read from
 * string resources, and a map from time-zone id to ISO codes parsed from a raw tab-separated
 * resource. Lookups by ISO code, phone code or phone number look in a caller's list and fall back
 * to the full list. Both caches are static and are filled on first use from the context given
 * then.
 */
package com.evroza.brochermaker.view;

import android.content.Context;

import com.evroza.brochermaker.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.Country;

public class CountryUtils {

    /**
     * Built once; later calls ignore their context, so the names keep the language that was active
     * on the first call.
     */
    private static List<Country> countries;
    private static Map<String, List<String>> timeZoneAndCountryISOs;

    public static List<Country> getAllCountries(Context context) {
        if (countries != null) {
            return countries;
        }

        countries = new ArrayList<>();

        countries.add(new Country(context.getString(R.string.country_brazil_code),
                context.getString(R.string.country_brazil_number),
                context.getString(R.string.country_brazil_name)));

        countries.add(new Country(context.getString(R.string.country_india_code),
                context.getString(R.string.country_india_number),
                context.getString(R.string.country_india_name)));

        countries.add(new Country(context.getString(R.string.country_united_kingdom_code),
                context.getString(R.string.country_united_kingdom_number),
                context.getString(R.string.country_united_kingdom_name)));

        countries.add(new Country(context.getString(R.string.country_united_states_code),
                context.getString(R.string.country_united_states_number),
                context.getString(R.string.country_united_states_name)));

        // Sorted by name without regard to case, so the order follows the localized names.
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country o1, Country o2) {
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        });

        return countries;
    }

    /**
     * The int is turned into its decimal string and matched exactly against each phone code.
     */
    public static Country getByCode(Context context, List<Country> countries, int code) {
        return getByCode(context, countries, code+"");
    }

    public static Country getByNameCodeFromAllCountries(Context context, String countryCode) {
        for (Country country : CountryUtils.getAllCountries(context)) {
            if (country.getIso().equalsIgnoreCase(countryCode)) {
                return country;
            }
        }

        return null;
    }

    public static Country getByNameCodeFromCustomCountries(Context context, List<Country> countries,
                                                           String countryCode) {
        // The full list is searched only when the given list is null or empty. A non-empty list
        // that lacks the code returns null.
        if (null == countries || countries.size() == 0) {
            return getByNameCodeFromAllCountries(context, countryCode);
        }

        for (Country country : countries) {
            if (country.getIso().equalsIgnoreCase(countryCode)) {
                return country;
            }
        }

        return null;
    }

    public static Country getByNumber(Context context, List<Country> countries, String number) {
        // The number must not be null.
        if (number.length() == 0) {
            return null;
        }

        int offset = 0;

        if (number.charAt(0) == '+') {
            offset = 1;
        }

        // Tries calling-code prefixes of up to three digits
        for (int length = offset; length < offset + 4 && length <= number.length(); length++) {
            Country country = CountryUtils.getByCode(context, countries, number.substring(offset, length));

            if (country != null) {
                return country;
            }
        }

        return null;
    }

    public static List<String> getCountryIsoByTimeZone(Context context, String timeZoneId) {
        // Returns null for a zone id absent from the parsed table.
        return CountryUtils.getTimeZoneAndCountryISOs(context).get(timeZoneId);
    }

    public static int getFlagDrawableResId(Country country) {
        // The match is exact and case-sensitive; any other code gets the transparent flag.
        switch (country.getIso()) {
            case "gb":
                return R.drawable.flag_united_kingdom;

            case "in":
                return R.drawable.flag_india;

            case "pt":
                return R.drawable.flag_portugal;

            case "us":
                return R.drawable.flag_united_states_of_america;

            default:
                return R.drawable.flag_transparent;
        }
    }

    private static Map<String, List<String>> getTimeZoneAndCountryISOs(Context context) {
        // The map is rebuilt whenever it is empty, so a resource with no usable lines is read
        // again on every call.
        if (null != timeZoneAndCountryISOs && !timeZoneAndCountryISOs.isEmpty()) {
            return timeZoneAndCountryISOs;
        }

        timeZoneAndCountryISOs = new HashMap<>();

        InputStream reader = context.getResources().openRawResource(R.raw.zone1970);
        BufferedReader buffReader = new BufferedReader(new InputStreamReader(reader));
        String line;

        try {
            while ((line = buffReader.readLine()) != null) {
                // Lines starting with '#' are skipped. Column 0 holds comma-separated ISO codes
                // and column 2 holds the zone id, so "aa,bb<TAB>x<TAB>Zone/Name" maps Zone/Name to
                // [aa, bb]. A repeated zone id keeps its last line.
                String[] splitedLine = line.split("\t");

                if (!line.substring(0, 1).contains("#") && splitedLine.length >= 3) {
                    List<String> listISOs = new ArrayList<>();
                    Collections.addAll(listISOs, splitedLine[0].split(","));

                    timeZoneAndCountryISOs.put(splitedLine[2], listISOs);
                }
            }
        } catch (IOException e) {
            // On a read error the lines parsed so far remain in the map and are returned.
            e.printStackTrace();
        }

        return timeZoneAndCountryISOs;
    }

    /**
     * Unlike getByNameCodeFromCustomCountries, this checks the given list and then always falls
     * back to all countries. Phone codes must match exactly.
     */
    private static Country getByCode(Context context, List<Country> countries, String code) {
        if (null != countries && !countries.isEmpty()) {
            for (Country country : countries) {
                if (country.getPhoneCode().equals(code)) {
                    return country;
                }
            }
        }

        for (Country country : CountryUtils.getAllCountries(context)) {
            if (country.getPhoneCode().equals(code)) {
                return country;
            }
        }

        return null;
    }

}
