package app.binding;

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
public class ActivityCreatePosterBindingTest extends AppTest {
    @Test
    public void inflatesTheEditorLayout() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ActivityCreatePosterBinding binding = ActivityCreatePosterBinding.inflate(inflater);
        assertSame(binding.rootLayout, binding.getRoot());
    }
}
