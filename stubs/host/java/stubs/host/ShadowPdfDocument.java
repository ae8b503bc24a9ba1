// Stand-in for the platform's PDF writer (android.graphics.pdf.PdfDocument) under Robolectric, which
// has no native PDF code: there the document's handle stays 0, so every call reports "document is
// closed!". Not the platform's code. Each page's canvas draws into a bitmap of the page's size;
// writeTo puts the pages, as images, into a PDF with PdfBox-Android, the library that the app
// annotates its PDF with. Registered for the host in src/test/resources/robolectric.properties.
package stubs.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<Bitmap> pages = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) throws ReflectiveOperationException {
        Bitmap page = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        pages.add(page);
        Constructor<PdfDocument.Page> create =
                PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
        create.setAccessible(true);
        return create.newInstance(new Canvas(page), pageInfo);
    }

    /**
     * Does nothing here, and startPage never checks for an unfinished page, whereas the platform's
     * PdfDocument throws IllegalStateException in that case.
     */
    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        try (PDDocument document = new PDDocument()) {
            for (Bitmap page : pages) {
                PDPage pdfPage = new PDPage(new PDRectangle(page.getWidth(), page.getHeight()));
                document.addPage(pdfPage);
                try (PDPageContentStream content = new PDPageContentStream(document, pdfPage)) {
                    content.drawImage(LosslessFactory.createFromImage(document, page), 0, 0);
                }
            }
            document.save(out);
        }
    }

    /**
     * Does nothing, so writeTo still works afterwards, whereas the platform's PdfDocument throws
     * IllegalStateException when used after close.
     */
    @Implementation
    protected void close() {
    }
}
