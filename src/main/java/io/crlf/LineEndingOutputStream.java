/*
 * Output filter that counts the bytes it passes on and tracks whether the last write was a line
 * feed emitted by writeLineEnd, so callers can end a line without doubling it.
 */
package io.crlf;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class LineEndingOutputStream extends FilterOutputStream {
    public static final byte[] CRLF = {13, 10};
    public static final byte[] LF = {10};
    public long bytesWritten;
    public boolean lineEnded;

    public LineEndingOutputStream(OutputStream outputStream) {
        super(outputStream);
        this.bytesWritten = 0L;
        this.lineEnded = false;
    }

    // Writes a line feed unless the last thing written was already one.
    public final void writeLineEnd() throws IOException {
        if (!this.lineEnded) {
            // This write clears the flag and adds 1 to bytesWritten through the three-argument
            // override, so the flag must be set after it.
            write(LF);
            this.lineEnded = true;
        }
    }

    @Override
    public final void write(int i) throws IOException {
        this.lineEnded = false;
        this.out.write(i);
        this.bytesWritten++;
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        this.lineEnded = false;
        this.out.write(buffer, offset, length);
        this.bytesWritten += length;
    }
}
