package app.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.evroza.brochermaker.Screens;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The font screen's download (the Fast Android Networking stand-in) of a font the content server
 * serves, and the name FontNameParser reads from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FontDownloadTest {
    @BeforeClass
    public static void startServer() {
        Screens.server();
    }

    private static final class Result implements DownloadListener {
        volatile Object outcome;

        @Override
        public void onDownloadComplete() {
            outcome = Boolean.TRUE;
        }

        @Override
        public void onError(ANError anError) {
            outcome = anError;
        }
    }

    @Test
    public void downloadsTheFontAndReadsItsName() throws IOException {
        File dir = Files.createTempDirectory("font").toFile();
        Result result = new Result();
        AndroidNetworking.download(Screens.server().baseUrl() + "files/font/DejaVuSans.ttf",
                dir.getPath(), "DejaVuSans.ttf")
                .setTag("downloadTest")
                .setMaxAttempts(3)
                .build()
                .startDownload(result);

        assertEquals(Boolean.TRUE, Screens.waitFor(() -> result.outcome, 30));
        File font = new File(dir, "DejaVuSans.ttf");
        assertTrue(font.length() > 0);
        assertFalse(new File(dir, "DejaVuSans.ttf.part").exists());
        assertEquals("DejaVu Sans", FontNameParser.INSTANCE.parse(new FileInputStream(font)).getFontName());
    }

    @Test
    public void aMissingFileFailsAfterItsAttemptsAndLeavesNoFile() throws IOException {
        File dir = Files.createTempDirectory("font").toFile();
        Result result = new Result();
        AndroidNetworking.download(Screens.server().baseUrl() + "files/font/Missing.ttf",
                dir.getPath(), "Missing.ttf")
                .setMaxAttempts(2)
                .build()
                .startDownload(result);

        Object outcome = Screens.waitFor(() -> result.outcome, 30);
        assertNotNull(outcome);
        assertEquals(404, ((ANError) outcome).getErrorCode());
        assertFalse(new File(dir, "Missing.ttf").exists());
    }

    @Test(expected = IOException.class)
    public void aFileThatIsNoFontIsAnIOException() throws IOException {
        File notAFont = Files.createTempFile("font", ".ttf").toFile();
        Files.write(notAFont.toPath(), "not a font".getBytes());
        FontNameParser.INSTANCE.parse(new FileInputStream(notAFont));
    }
}
