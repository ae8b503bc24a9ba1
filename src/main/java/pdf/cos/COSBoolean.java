/*
 * PDF boolean object whose write emits the bare keyword true or false to the COSWriter's output
 * stream and returns null.
 */
package pdf.cos;

import java.io.IOException;
import java.io.OutputStream;

import writer.COSWriter;

public final class COSBoolean extends COSBase {
    public static final byte[] TRUE_BYTES = { 't', 'r', 'u', 'e' };
    public static final byte[] FALSE_BYTES = { 'f', 'a', 'l', 's', 'e' };
    /**
     * Shared instances for the two values. The public constructor still allows separate instances,
     * so compare value rather than identity.
     */
    public static final COSBoolean TRUE = new COSBoolean(true);
    public static final COSBoolean FALSE = new COSBoolean(false);

    public final boolean value;

    public COSBoolean(boolean aValue) {
        value = aValue;
    }

    @Override
    public Object write(COSWriterContext ctx) throws IOException {
        COSWriter output = (COSWriter) ctx;
        OutputStream stream = output.output;
        stream.write(value ? TRUE_BYTES : FALSE_BYTES);
        return null;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
