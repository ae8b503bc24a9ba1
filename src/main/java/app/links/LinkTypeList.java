/*
 * Gson wrapper for the JSON's top-level hyperLinkType array; the list stays null when that key is
 * absent.
 */
package app.links;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class LinkTypeList implements Serializable
{
    @SerializedName("hyperLinkType")
    private ArrayList<LinkType> hyperLinkTypes = null;

    public final ArrayList<LinkType> getHyperLinkTypes()
    {
        return hyperLinkTypes;
    }
}
