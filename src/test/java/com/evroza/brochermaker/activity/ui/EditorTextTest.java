package com.evroza.brochermaker.activity.ui;

import static com.evroza.brochermaker.activity.ui.CreateBrochureActivityTest.loadedPage;
import static com.evroza.brochermaker.activity.ui.CreateBrochureActivityTest.openColourCanvas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import app.fragment.BrochureEditorFragment;
import com.evroza.brochermaker.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import sticker.TextSticker;

/** The editor's text tools (J31-J37), each on a text of a colour canvas's page. */
@RunWith(RobolectricTestRunner.class)
public class EditorTextTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void theTextDialogAddsItsTextToThePageAndKeepsABlankOneOpen() {
        CreateBrochureActivity activity = openColourCanvas();
        BrochureEditorFragment page = loadedPage(activity);

        activity.binding.add_text.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.textMsg), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.editText)).setText("Summer sale");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        TextSticker text = (TextSticker) page.getStickerView().getCurrentSticker();
        assertEquals("Summer sale", text.getText());
        assertEquals(View.VISIBLE, activity.binding.layTextEdit.getVisibility());
    }
}
