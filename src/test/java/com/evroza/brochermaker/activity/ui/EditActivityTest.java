package com.evroza.brochermaker.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import com.evroza.brochermaker.Screens;
import java.io.File;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J12: the template preview fetches a template and its files, then Edit opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    @BeforeClass
    public static void startServer() {
        Screens.server();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void downloadsTheTemplateFilesThenEditOpensTheEditor() {
        EditActivity.Companion.setTemplateId(101);
        EditActivity.Companion.setThumbnailName("t101.png");
        EditActivity.Companion.setAspectRatio("3:4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        assertFalse(activity.btnEdit.isEnabled());

        assertNotNull(Screens.waitFor(() -> activity.btnEdit.isEnabled() ? true : null, 30));
        assertEquals(View.GONE, activity.layDisableView.getVisibility());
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
        assertNotNull(CreateBrochureActivity.Companion.getPendingTemplate());
        assertTrue(activity.isFinishing());
    }
}
