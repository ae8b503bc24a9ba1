/*
 * Actions a sticker's quick-action menu can offer, each pairing a string resource id with fixed
 * English text. DrawableSticker shows the resource text and falls back to label only when that
 * lookup throws; RESET's fixed text reads Mask Image.
 */
package sticker;

public enum ActionType {
    EDIT(
            com.evroza.brochermaker.R.string.edit,
            "Edit"),
    CHANGE_TEXT(
            com.evroza.brochermaker.R.string.change_text,
            "Change Text"),
    CHANGE_IMAGE(
            com.evroza.brochermaker.R.string.change_image,
            "Change Image"),
    DELETE(
            com.evroza.brochermaker.R.string.delete,
            "Delete"),
    DUPLICATE(
            com.evroza.brochermaker.R.string.duplicate,
            "Duplicate"),
    RESET(
            com.evroza.brochermaker.R.string.reset,
            "Mask Image"),
    FLIP(
            com.evroza.brochermaker.R.string.flip,
            "Flip");

    public final int labelRes;
    public final String label;

    ActionType(int labelRes, String label) {
        this.labelRes = labelRes;
        this.label = label;
    }
}
