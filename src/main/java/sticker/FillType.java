/*
 * Five fill kinds as bare constants, with no fields or behaviour.
 */
package sticker;

public enum FillType {
    BACKGROUND,
    TEXTURE,
    IMAGE,
    GRADIENT,
    COLOR
}
