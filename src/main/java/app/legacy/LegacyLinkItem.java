/*
 * Declares an empty, deprecated final subclass of items.BaseItem with no members of its own.
 */
package app.legacy;

@Deprecated
public final class LegacyLinkItem extends items.BaseItem
{
}
