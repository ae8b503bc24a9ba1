/*
 * Ordered list of PDF objects that writes itself as a PDF array through COSWriter. Reads can
 * follow one level of reference, map COSNull to Java null, or fall back to a default for missing
 * or non-numeric entries.
 */
package pdf.cos;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import writer.COSWriter;

public final class COSArray extends COSBase implements Iterable<COSBase>, COSContainer {
    public final ArrayList<COSBase> items = new ArrayList<>();

    /**
     * Writes the items between ARRAY_START and ARRAY_END, then a newline. Indirect dictionaries go
     * through registerObject and then unregisterObject instead of being written inline. So do
     * references, when directObjects is set or their target is a dictionary or null. Other
     * references write their target inline.
     */
    @Override
    public Object write(COSWriterContext ctx) throws IOException {
        COSWriter output = (COSWriter) ctx;
        output.output.write(COSWriter.ARRAY_START);
        int count = 0;
        Iterator<COSBase> iterator = iterator();
        while (iterator.hasNext()) {
            COSBase item = iterator.next();
            if (item instanceof COSDictionary) {
                if (item.direct) {
                    output.writeDictionary((COSDictionary)item);
                } else {
                    output.registerObject(item);
                    output.unregisterObject(item);
                }
            } else if (item instanceof COSReference) {
                COSBase refItem = ((COSReference) item).referenced;
                if (output.directObjects || refItem instanceof COSDictionary || refItem == null) {
                    output.registerObject(item);
                    output.unregisterObject(item);
                } else {
                    refItem.write(output);
                }
            } else if (item == null) {
                // A null slot is written as the PDF null object.
                COSNull.NULL.write(output);
            } else {
                item.write(output);
            }
            count++;
            // Between items it writes a newline after every tenth item and a separator otherwise,
            // with nothing after the last item. With 25 items, lines break after items 10 and 20.
            if (iterator.hasNext()) {
                if (count % 10 == 0) {
                    output.output.newLine();
                } else {
                    output.output.write(COSWriter.SEPARATOR);
                }
            }
        }
        output.output.write(COSWriter.ARRAY_END);
        output.output.newLine();
        return null;
    }

    @Override
    public void update() {
        // no-op
    }

    public void add(COSBase item) {
        items.add(item);
    }

    public COSBase get(int index) {
        return items.get(index);
    }

    @Override
    public Iterator<COSBase> iterator() {
        return items.iterator();
    }

    /**
     * Returns defaultValue when index is past the end or the entry is not a COSNumber. References
     * are not followed, so a reference to a number also gives the default. A negative index passes
     * the size check and reaches ArrayList.get, which throws.
     */
    public int getIntOr(int index, int defaultValue) {
        if (index < size()) {
            COSBase item = items.get(index);
            if (item instanceof COSNumber) {
                return ((COSNumber) item).intValue();
            }
        }
        return defaultValue;
    }

    /**
     * Follows one level of reference. A COSNull, direct or referenced, and a reference whose
     * target is null all come back as null.
     */
    public COSBase getObject(int index) {
        COSBase item = items.get(index);
        if (item instanceof COSReference) {
            item = ((COSReference) item).referenced;
        }
        if (item instanceof COSNull) {
            return null;
        }
        return item;
    }

    public COSBase removeAt(int index) {
        return items.remove(index);
    }

    /**
     * Removes the first entry that equals item by equals, and reports whether one was found.
     */
    public boolean remove(COSBase item) {
        return items.remove(item);
    }

    public int size() {
        return items.size();
    }

    @Override
    public String toString() {
        return "COSArray{" + items + "}";
    }

    public void set(int index, COSBase item) {
        items.set(index, item);
    }

    /**
     * Reads each entry through getObject, so references are followed, and every non-number becomes
     * 0. For example, [1, a non-number, 2.5] gives {1.0, 0.0, 2.5}.
     */
    public float[] toFloatArray() {
        int number = this.size();
        float[] result = new float[number];
        for (int ix = 0; ix < number; ix++) {
            COSBase item = this.getObject(ix);
            if (item instanceof COSNumber) {
                result[ix] = ((COSNumber) item).floatValue();
            }
            else {
                result[ix] = 0.0f;
            }

        }
        return result;
    }
}
