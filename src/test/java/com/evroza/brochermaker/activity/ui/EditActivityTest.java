/*
 * Checks the template preview end to end against the test server. A template id, thumbnail name
 * and aspect ratio are set on EditActivity's companion before the activity is built, because the
 * activity reads them when it starts. Edit stays disabled until the template's background and
 * sticker files are on disk. It then starts CreateBrochureActivity with the ratio and template
 * extras and hands over a pending template. The editor's first page is then checked for the three
 * layers the template places. An id the server lacks must leave Edit off and show Retry.
 */
package com.evroza.brochermaker.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import com.evroza.brochermaker.Screens;
import app.fragment.BrochureEditorFragment;
import com.evroza.brochermaker.ServerTest;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sticker.BaseSticker;
import sticker.DrawableSticker;
import sticker.TextSticker;

/** The template preview fetches a template and its files, then Edit opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest extends ServerTest {
    @Test
    public void downloadsTheTemplateFilesThenEditOpensTheEditor() throws Exception {
        // These companion values must be set before buildActivity, since the activity takes them
        // on creation rather than from the intent.
        EditActivity.Companion.setTemplateId(101);
        EditActivity.Companion.setThumbnailName("t101.png");
        EditActivity.Companion.setAspectRatio("3:4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // Right after setup nothing has downloaded yet, so Edit starts disabled.
        assertFalse(activity.btnEdit.isEnabled());

        // waitFor polls the supplier until it returns non-null and gives back null if the limit
        // runs out, so a null here means Edit never came on.
        assertNotNull(Screens.waitFor(() -> activity.btnEdit.isEnabled() ? true : null, 30));
        assertEquals(View.GONE, activity.layDisableView.getVisibility());
        // The downloaded files land under the app's DCIM files directory, in the folder named as
        // the code spells it.
        File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM), "BrochureMakerAp");
        assertTrue(new File(dir, "bg101.png").exists());
        assertTrue(new File(dir, "st101_1.png").exists());

        activity.btnEdit.performClick();
        Intent next = Screens.nextStarted(5);
        assertNotNull(next);
        assertEquals(CreateBrochureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3:4", next.getStringExtra("ratio"));
        assertEquals("Background", next.getStringExtra("profile"));
        assertEquals(1, next.getIntExtra("catId", 0));
        assertEquals("MY_TEMP", next.getStringExtra("Temp_Type"));
        // The template reaches the editor through this companion field, not through the intent.
        assertNotNull(CreateBrochureActivity.Companion.getPendingTemplate());
        // The preview closes itself once it has started the editor.
        assertTrue(activity.isFinishing());

        // The editor's page shows the template's texts and sticker where the template puts them,
        // scaled from its 1080-pixel-wide layout.
        CreateBrochureActivity editor = (CreateBrochureActivity) Screens.open(next);
        // The page fills its layers asynchronously, so this waits until all three (one image, two
        // texts) are present.
        List<BaseSticker> stickers = Screens.waitFor(() -> {
            BrochureEditorFragment page = (BrochureEditorFragment) editor.currentFragment();
            return page.getStickerView().getStickers().size() == 3 ? page.getStickerView().getStickers() : null;
        }, 10);
        assertNotNull(stickers);
        BrochureEditorFragment page = (BrochureEditorFragment) editor.currentFragment();
        // Template coordinates assume a 1080-pixel-wide page. A view 540 wide gives a scale of
        // 0.5, so the sticker's x of 60 is expected at 30.
        float scale = page.getStickerView().getWidth() / 1080f;
        DrawableSticker sticker = (DrawableSticker) stickers.get(0);
        // Corners [0] and [1] are the first mapped corner's x and y. The tolerance of 1 absorbs
        // rounding from the scaling.
        assertEquals(60 * scale, sticker.getMappedCorners()[0], 1f);
        assertEquals(1140 * scale, sticker.getMappedCorners()[1], 1f);
        TextSticker title = (TextSticker) stickers.get(1);
        assertEquals("Grow Your Business", title.getText());
        assertEquals(Color.WHITE, title.textPaint.getColor());
        // Text size scales with the page as well: 64 at scale 0.5 is 32, within half a unit.
        assertEquals(64 * scale, title.getTextSize(), 0.5f);
        assertEquals(90 * scale, title.getMappedCorners()[0], 1f);
        assertEquals(120 * scale, title.getMappedCorners()[1], 1f);
        assertEquals("Call 555-0100", ((TextSticker) stickers.get(2)).getText());
    }

    /** A template that the server doesn't have shows Retry, and Edit stays off. */
    @Test
    public void aTemplateTheServerLacksShowsRetry() {
        // 999 is an id the server has no template for.
        EditActivity.Companion.setTemplateId(999);
        EditActivity.Companion.setThumbnailName("t999.png");
        EditActivity.Companion.setAspectRatio("3:4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();

        // The failed fetch reveals Retry, and Edit must not have been enabled along the way.
        assertNotNull(Screens.waitFor(() -> activity.btnReTry.getVisibility() == View.VISIBLE ? true : null, 10));
        assertFalse(activity.btnEdit.isEnabled());
    }
}
