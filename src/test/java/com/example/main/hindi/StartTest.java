/*
 * Launches the app through its manifest launcher and checks that the welcome screen comes up with
 * a privacy text and start and stop image controls. It then renders the window to a PNG file.
 */
package com.example.main.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sendgroupsms.DhaakkadTauChutkule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does: the launcher activity is the one the manifest names, found
 * through the package manager. The window is saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsWelcomeWithPrivacyLinkAndControls() throws Exception {
        Activity activity = AppRun.launch();

        assertEquals(Welcome_screen.class, activity.getClass());
        TextView privacy = activity.findViewById(R.id.privacy);
        assertTrue(privacy.getText().toString().contains("Privacy Policy"));
        assertTrue(activity.findViewById(R.id.start) instanceof ImageView);
        assertTrue(activity.findViewById(R.id.stop) instanceof ImageView);

        View window = activity.getWindow().getDecorView();
        // Native graphics mode, set on the class, is what makes draw produce real pixels. The
        // bitmap takes the laid-out decor view's size, so a zero-sized window would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream throws. PNG is lossless,
        // so the quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
