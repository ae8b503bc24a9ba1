/*
 * Four movement directions as bare constants, with no behaviour attached.
 */
package sticker;

public enum Direction {
    RIGHT,
    DOWN,
    RIGHT_DOWN,
    LEFT_DOWN
}
