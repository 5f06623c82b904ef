/*
 * Takes the j render target through its whole life. Construction puts a TextureView in the layout.
 * A surface-available callback creates the surface and notifies listeners. c() clears the
 * new-frame flag and each texture update sets it again. The width and height setters change the
 * size of the copied bitmap, and a() removes the view and nulls the surface and the bitmap.
 */
package eldetia.game.browser.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.widget.AbsoluteLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoFrameTest {
    @Test
    public void framesAreCopiedOutOfTheTextureViewUntilDisposed() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AbsoluteLayout layout = new AbsoluteLayout(activity);
        j video = new j(activity, layout);
        // The view is already in place right after construction, as the layout's first child.
        assertSame(video.textureView, layout.getChildAt(0));

        boolean[] created = {false};
        // The listener records whether d() already returns a surface when it is told, so the
        // surface must exist before listeners run.
        video.a(() -> created[0] = video.d() != null);
        video.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        assertTrue(created[0]);

        // A first frame is pending once the surface appears. c() clears that flag, and with no
        // update in between it returns the same Bitmap object.
        assertTrue(video.b());
        Bitmap frame = video.c();
        assertFalse(video.b());
        assertSame(frame, video.c());
        video.onSurfaceTextureUpdated(null);
        assertTrue(video.b());

        video.c(64);
        video.d(48);
        Bitmap resized = video.c();
        // After c(64) and d(48), the next copy is 64 by 48 pixels.
        assertEquals(Arrays.asList(64, 48), Arrays.asList(resized.getWidth(), resized.getHeight()));

        video.a();
        assertEquals(0, layout.getChildCount());
        assertNull(video.textureView);
        assertNull(video.d());
        assertNull(video.bitmap);
    }
}
