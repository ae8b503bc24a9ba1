/*
 * Shape choices as constants; each label string equals its constant's name exactly, so label and
 * name() agree for every value.
 */
package sticker;

public enum ShapeType {
    SQUARE("SQUARE"),
    ROUND_RECT("ROUND_RECT"),
    TRIANGLE("TRIANGLE"),
    CIRCLE("CIRCLE"),
    HEXAGON("HEXAGON"),
    STAR("STAR"),
    MULTI_STAR("MULTI_STAR"),
    VERY_STAR("VERY_STAR"),
    ROUND_STAR("ROUND_STAR"),
    STAR_2("STAR_2"),
    HEART("HEART"),
    PENTAGON("PENTAGON"),
    GEAR("GEAR"),
    SEXY_CIRCLE("SEXY_CIRCLE"),
    FLOWER_1("FLOWER_1"),
    FLOWER_2("FLOWER_2"),
    FLOWER_3("FLOWER_3"),
    STAMP("STAMP");

    public final String label;

    ShapeType(String label) {
        this.label = label;
    }
}
