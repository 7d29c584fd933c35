package app.binding3;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import id.co.alrozo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomToastBindingTest {
    @Test
    public void inflatesTheToastLayoutIntoItsParent() {
        // The toast inflates with an activity's context, which carries the app theme.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FrameLayout parent = new FrameLayout(context);
        CustomToastBinding binding = CustomToastBinding.inflate(LayoutInflater.from(context), parent);
        assertSame(parent, binding.getRoot().getParent());
        assertSame(binding.tvMessageToast, binding.getRoot().findViewById(R.id.tvMessageToast));
    }
}
