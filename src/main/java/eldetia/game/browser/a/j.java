/*
 * Exposes a Surface built on a TextureView's SurfaceTexture so that a producer can draw frames
 * into it, and copies the latest frame into a reusable ARGB_8888 Bitmap when asked. Callers
 * register b listeners, wait for onRenderTargetCreated, draw into d(), poll b() and read frames
 * with c(). The frameReady flag is the only handshake between the two sides: the texture callbacks
 * set it and c() clears it. Setup and disposal runnables are posted to the UI thread.
 */
package eldetia.game.browser.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;

public final class j implements TextureView.SurfaceTextureListener, a_2 {
	
	// listeners told when the surface has been created
	private ArrayList<b> listeners = new ArrayList<>();
    // view whose frames are copied out
    TextureView textureView;
    // surface that frames are drawn into
    Surface surface;
    // bitmap that receives the copied frame
    Bitmap bitmap;
    // frame width
    int width;
    // frame height
    int height;
    // set when a new frame is ready to be read
    private boolean frameReady;
    // layout that holds the texture view
    AbsoluteLayout layout = null;
    Context context;

    public j(Context context, AbsoluteLayout layout) {
        this.context = context;
        this.layout = layout;
		frameReady = false;		
		
		// The bitmap starts at the full display size in pixels; c(int) and d(int) replace it when
		// the caller sets a different frame size.
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);        
        width = dm.widthPixels;
        height = dm.heightPixels;
        
        // Allocated before the setup runnable is posted. The context must be an Activity, or the
        // cast on the next line throws ClassCastException.
        bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        ((Activity) this.context).runOnUiThread(new AddTextureViewRunnable(this, this));
    }

    /**
     * Disposal is posted to the UI thread, so this returns before the runnable has run.
     */
    @Override
    public final void a() {
    	Log.i("LayaVideo", "[Debug][Video] dispose");
        ((Activity) context).runOnUiThread(new DisposeRunnable(this));
    }

    @Override
    public final void a(int value) {
    }

    @Override
    public final void a(b listener) {
        listeners.add(listener);
    }

    @Override
    public final void b(int value) {
    }

    @Override
    public final boolean b() {
        return frameReady;
    }

    /**
     * frameReady is cleared before the copy, so a frame that arrives during the copy sets it
     * again. getBitmap(Bitmap) fills the existing bitmap, the same instance is returned on every
     * call, and textureView must already be set.
     */
    @Override
    public final Bitmap c() {
        frameReady = false;
        textureView.getBitmap(bitmap);
        return bitmap;
    }

    /**
     * The bitmap is reallocated only when the width changes, and the current height is kept. For
     * example, 1080 to 720 gives a 720-by-height bitmap, while setting 1080 twice does nothing the
     * second time.
     */
    @Override
    public final void c(int width) {
    	if(this.width!=width){
    		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    		this.width = width;
    	}
    }

    @Override
    public final Surface d() {
        return surface;
    }

    /**
     * Same rule as c(int), applied to the height, keeping the current width.
     */
    @Override
    public final void d(int height) {
    	if(this.height!=height){
    		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    		this.height = height;
    	}

    }

    /**
     * Wraps the new SurfaceTexture in the Surface that d() returns and marks a frame as ready
     * before notifying listeners in the order they registered. The callback's width and height are
     * not used here.
     */
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        frameReady = true;

        for (int index = 0; index < listeners.size(); index++)
            listeners.get(index).onRenderTargetCreated();
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the view release the SurfaceTexture; nothing here reuses it.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    /**
     * The flag is a boolean, not a counter, so several frames that arrive between two c() calls
     * count as one.
     */
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        frameReady = true;
    }
}
