/*
 * Declares an empty, deprecated final subclass of options.BaseOptions with no members of its own.
 */
package app.legacy;

@Deprecated
public final class LegacyLinkOptions extends options.BaseOptions
{
}
