package com.unsplash.pickerandroid.photopicker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.evroza.brochermaker.Screens;
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto;
import java.util.ArrayList;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import stubs.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class UnsplashPickerActivityTest {
    private static ContentServer server;

    @BeforeClass
    public static void startServer() {
        server = Screens.server();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void listsTheServersPhotosAndReturnsTheTappedOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnsplashPickerActivity.class)
                .putExtra("EXTRA_IS_MULTIPLE", false);
        UnsplashPickerActivity activity =
                Robolectric.buildActivity(UnsplashPickerActivity.class, intent).setup().get();
        RecyclerView photos = Screens.waitFor(() -> {
            RecyclerView view = findList(activity);
            return view != null && view.getAdapter().getItemCount() > 0 ? view : null;
        }, 10);
        assertNotNull(photos);
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1920);

        photos.findViewHolderForAdapterPosition(0).itemView.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<UnsplashPhoto> picked =
                shadow.getResultIntent().getParcelableArrayListExtra("EXTRA_PHOTOS", UnsplashPhoto.class);
        assertEquals(1, picked.size());
        assertTrue(picked.get(0).getUrls().getRegular().startsWith(server.baseUrl() + "files/photos/"));
    }

    private static RecyclerView findList(Activity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildCount() > 0 ? (RecyclerView) content.getChildAt(0) : null;
    }
}
