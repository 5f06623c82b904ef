package eldetia.game.browser.a;

import android.graphics.Bitmap;
import android.view.Surface;

/**
 * Video render target the engine reads frames from.
 */
public interface a_2 {
    // dispose
    void a();

    void a(int value);

    // add a listener told when the surface exists
    void a(b listener);

    void b(int value);

    // whether a new frame has arrived since the last c()
    boolean b();

    // the current frame
    Bitmap c();

    // frame width
    void c(int width);

    /**
     * This is the surface that frames are drawn into; DisposeRunnable releases it and leaves it
     * null.
     */
    Surface d();

    // frame height
    void d(int height);
}
