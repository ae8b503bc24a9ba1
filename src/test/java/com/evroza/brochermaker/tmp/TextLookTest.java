package com.evroza.brochermaker.tmp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import app.fragment.BrochureEditorFragment;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class TextLookTest {
    @After
    public void stopKoin() { GlobalContext.INSTANCE.stopKoin(); }

    @Test
    public void look() throws Exception {
        CreateBrochureActivity a = Robolectric.buildActivity(CreateBrochureActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class)
                .putExtra("profile", "").putExtra("ratio", "1080:1620").putExtra("hex", "#FFE0B2").putExtra("loadUserFrame", true)).setup().get();
        Screens.waitFor(() -> ((BrochureEditorFragment) a.currentFragment()).getUndoStack().isEmpty() ? null : true, 5);
        a.binding.add_text.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editText)).setText("Summer sale");
        shadowOf(Looper.getMainLooper()).idle();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Screens.snapshot(a, new File("target/look/text.png"));
        int[] tabs = {R.id.lay_fonts_control, R.id.lay_colors_control, R.id.lay_backgnd_control, R.id.layTextStyle, R.id.layTextTexture, R.id.lay_shadow_control};
        for (int t : tabs) {
            a.findViewById(t).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Screens.snapshot(a, new File("target/look/tab-" + a.getResources().getResourceEntryName(t) + ".png"));
            System.out.println("STYLES " + a.getTextStyles() + " rc " + a.binding.textStyleRecycler.getAdapter() + " ch " + a.binding.textStyleRecycler.getChildCount() + " h " + a.binding.textStyleRecycler.getHeight() + " vis " + a.findViewById(R.id.rlTexStyleTab).getVisibility() + " H " + a.findViewById(R.id.rlTexStyleTab).getHeight());
            System.out.println("FONTS " + a.binding.fontGridview.getAdapter().getItemCount() + " children " + a.binding.fontGridview.getChildCount() + " w " + a.binding.fontGridview.getWidth() + " h " + a.binding.fontGridview.getHeight() + " lm " + a.binding.fontGridview.getLayoutManager());
        }
    }
}
