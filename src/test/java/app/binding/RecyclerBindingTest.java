package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import com.evroza.brochermaker.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecyclerBindingTest {
    /** Each test starts the application, and with it Koin, anew. */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void inflatesTheListLayoutWithItsEmptyState() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        RecyclerBinding binding = RecyclerBinding.inflate(inflater, null);

        assertSame(binding.rootView, binding.getRoot());
        assertEquals(R.id.rv, binding.rv.getId());
        assertEquals(R.id.rvProgressBar, binding.rvProgressBar.getId());
        assertEquals(R.id.emptyStatetitleTv, binding.rvEmptyState.titleText.getId());
        assertEquals(R.id.emptyStateLoginBtn, binding.rvEmptyState.loginButton.getId());
    }
}
