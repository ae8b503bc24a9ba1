package com.evroza.brochermaker.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.fragment.BrochureEditorFragment;
import app.fragment.DragListFragment;
import app.ui.adapter.LayerListAdapter;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.woxthebox.draglistview.DragListView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.xiaopo.flying.sticker.StickerView;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sticker.BaseSticker;
import sticker.DrawableSticker;
import sticker.ElementInfo;
import sticker.TextInfo;
import sticker.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class CreateBrochureActivityTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private CreateBrochureActivity open(Intent intent) {
        return Robolectric.buildActivity(CreateBrochureActivity.class, intent).setup().get();
    }

    @Test
    public void hideRunnableClosesTheLayerPanel() {
        CreateBrochureActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class));
        activity.binding.layContainer.setVisibility(View.VISIBLE);
        activity.binding.btnLayControls.setVisibility(View.GONE);

        new CreateBrochureActivity.UiHandler().post(activity.new HideRunnable());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.binding.layContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.btnLayControls.getVisibility());
    }

    @Test
    public void sheetActionPicksAnImageForTheSticker() {
        CreateBrochureActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class));

        activity.performSheetAction();

        assertTrue(activity.isStickerCrop());
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // The picked image goes on to the crop screen, whose result comes back to the editor.
        Uri picked = Uri.fromFile(new File(activity.getCacheDir(), "picked.png"));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void pagerShowsThePagesAndThePageButtonsStepThroughThem() {
        CreateBrochureActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(activity.pagerAdapter, activity.viewPager.getAdapter());
        Fragment first = activity.currentFragment();
        assertTrue(first instanceof BrochureEditorFragment);
        assertTrue(activity.hasEditorFragment());

        Fragment second = new Fragment();
        activity.pagerAdapter.addFragment(second, 1);
        activity.pagerAdapter.notifyDataSetChanged();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(first, activity.currentFragment());

        activity.binding.btnPageNext.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, activity.getCurrentPage());
        assertSame(second, activity.currentFragment());

        activity.binding.btnPagePrevious.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(first, activity.currentFragment());
    }

    @Test
    public void aColourCanvasOpensWithOnePageOfTheColourAtTheRatio() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class)
                .putExtra("profile", "").putExtra("ratio", "1080:1620").putExtra("hex", "#3366CC")
                .putExtra("loadUserFrame", true);
        CreateBrochureActivity activity = open(intent);

        BrochureEditorFragment page = Screens.waitFor(() -> {
            BrochureEditorFragment shown = (BrochureEditorFragment) activity.currentFragment();
            return shown.getView() != null && shown.backgroundImg.getBackground() instanceof ColorDrawable ? shown : null;
        }, 5);
        assertNotNull(page);
        assertEquals(1, activity.pagerAdapter.getItemCount());
        assertEquals(Color.parseColor("#3366CC"), ((ColorDrawable) page.backgroundImg.getBackground()).getColor());
        assertEquals(1.5f, page.stickerParentView.getHeight() / (float) page.stickerParentView.getWidth(), 0.01f);
    }

    @Test
    public void theLayersButtonListsThePageStickersTopmostFirstToSelectReorderAndLock() throws Exception {
        CreateBrochureActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class)
                .putExtra("profile", "").putExtra("ratio", "1:1").putExtra("hex", "#FFFFFF").putExtra("loadUserFrame", true));
        StickerView canvas = Screens.waitFor(() -> {
            BrochureEditorFragment shown = (BrochureEditorFragment) activity.currentFragment();
            return shown.getView() != null && !shown.getUndoStack().isEmpty() ? shown.stickerView : null;
        }, 5);
        DrawableSticker image = image(activity), photo = image(activity);
        TextSticker text = new TextSticker(activity);
        text.textInfo = new TextInfo();
        text.setText("Summer sale");
        for (BaseSticker sticker : Arrays.asList(image, text, photo)) canvas.addSticker(sticker);

        activity.binding.btnLayControls.performClick();
        assertEquals(View.VISIBLE, activity.binding.layContainer.getVisibility());
        assertEquals(View.GONE, activity.binding.btnLayControls.getVisibility());
        assertEquals(Arrays.asList(photo, text, image),
                panel(activity).getStickerPairs().stream().map(pair -> pair.second).collect(Collectors.toList()));
        // The first list shows its one-time guide at a row's lock; Skip ends it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        withText(decor, "Skip").performClick();
        assertEquals(null, withText(decor, "Skip"));

        // Select: the text row's select icon makes it the current sticker; the panel slides away.
        row(activity, 1).getSelectIcon().performClick();
        Screens.waitFor(() -> null, 1);
        assertSame(text, canvas.getCurrentSticker());
        assertEquals(View.GONE, activity.binding.layContainer.getVisibility());

        // Reorder: the drag library moves the row, then reports the drag's end.
        activity.binding.btnLayControls.performClick();
        DragListView list = panel(activity).getBinding().dragListView;
        list.getAdapter().changeItemPosition(0, 2);
        Field dragListener = DragListView.class.getDeclaredField("mDragListListener");
        dragListener.setAccessible(true);
        ((DragListView.DragListListener) dragListener.get(list)).onItemDragEnded(0, 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(photo, image, text), canvas.getStickers());
        for (int i = 0; i < 3; i++) assertSame(canvas.getStickers().get(i), canvas.getChildAt(i).getTag());

        // Lock: a locked layer is not selected; its actions icon still selects it and closes the panel.
        LayerListAdapter.LayerViewHolder imageRow = row(activity, 1);
        imageRow.getLockIcon().performClick();
        assertTrue(image.isLocked);
        imageRow.getSelectIcon().performClick();
        assertSame(text, canvas.getCurrentSticker());
        imageRow.getDeleteIcon().performClick();
        assertSame(image, canvas.getCurrentSticker());
        assertEquals(View.GONE, activity.binding.layContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.btnLayControls.getVisibility());

        // The panel's own icon closes it through the layers button.
        activity.binding.btnLayControls.performClick();
        panel(activity).getBinding().imageView.performClick();
        assertEquals(View.GONE, activity.binding.layContainer.getVisibility());
    }

    private static DrawableSticker image(Activity activity) {
        DrawableSticker sticker = new DrawableSticker(activity, new BitmapDrawable(activity.getResources(),
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)), 40, 40);
        sticker.applyInfo(new ElementInfo());
        return sticker;
    }

    private static DragListFragment panel(CreateBrochureActivity activity) {
        return (DragListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layContainer);
    }

    private static LayerListAdapter.LayerViewHolder row(CreateBrochureActivity activity, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (LayerListAdapter.LayerViewHolder) panel(activity).getBinding().dragListView.getRecyclerView()
                .findViewHolderForAdapterPosition(position);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void preferencesComeFromKoin() {
        CreateBrochureActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class));
        assertNotNull(activity.appPreferences().getPreferences());
    }
}
