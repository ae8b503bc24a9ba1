/*
 * Root of the PDF object types: each writes itself through a COSWriterContext and serves as its
 * own COS object.
 */
package pdf.cos;

import java.io.IOException;

import common.CosSource;

public abstract class COSBase implements CosSource {
    public boolean direct;
    @Override
    public final COSBase getCosObject() {
        return this;
    }

    public abstract Object write(COSWriterContext ctx) throws IOException;
}
