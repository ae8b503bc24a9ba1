package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import com.evroza.brochermaker.AppTest;
import com.evroza.brochermaker.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecyclerBindingTest extends AppTest {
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
