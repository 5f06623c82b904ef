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

/**
 * Copies frames out of a TextureView into one reusable ARGB_8888 bitmap; b() reports whether a new
 * frame has arrived since the last c().
 */
public final class j implements TextureView.SurfaceTextureListener, a_2 {
	
	// listeners told when the surface has been created
	private ArrayList a = new ArrayList();
    // view whose frames are copied out
    TextureView b;
    // surface that frames are drawn into
    Surface c;
    // bitmap that receives the copied frame
    Bitmap g;
    // frame width
    int h;
    // frame height
    int i;
    // set when a new frame is ready to be read
    private boolean f;
    // layout that holds the texture view
    AbsoluteLayout e = null;
    Context d;

    public j(Context context, AbsoluteLayout layout) {
        this.d = context;
        this.e = layout;
		f = false;		
		
		// The bitmap starts at full display size; c(int) and d(int) resize it later.
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);        
        h = dm.widthPixels;
        i = dm.heightPixels;
        
        g = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        ((Activity) this.d).runOnUiThread(new k(this, this));
    }

    @Override
    public final void a() {
    	Log.i("LayaVideo", "[Debug][Video] dispose");
        ((Activity) d).runOnUiThread(new l(this));
    }

    @Override
    public final void a(int value) {
    }

    @Override
    public final void a(b listener) {
        a.add(listener);
    }

    @Override
    public final void b(int value) {
    }

    @Override
    public final boolean b() {
        return f;
    }

    @Override
    public final Bitmap c() {
        // The flag is cleared before the copy, so a frame that lands during the copy sets it again
        // and is not lost.
        f = false;
        // Fills the existing bitmap in place, so callers get the same object each time and it is
        // overwritten on the next call.
        b.getBitmap(g);
        return g;
    }

    @Override
    public final void c(int width) {
    	// Width and height change one at a time, so setting both reallocates the bitmap twice;
    	// equal values allocate nothing.
    	if(this.h!=width){
    		g = Bitmap.createBitmap(width, i, Bitmap.Config.ARGB_8888);
    		this.h = width;
    	}
    }

    @Override
    public final Surface d() {
        return c;
    }

    @Override
    public final void d(int height) {
    	if(this.i!=height){
    		g = Bitmap.createBitmap(h, height, Bitmap.Config.ARGB_8888);
    		this.i = height;
    	}

    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Listeners are told only after the surface exists, so d() is non-null inside
        // onRenderTargetCreated.
        c = new Surface(texture);
        f = true;

        for (int index = 0; index < a.size(); index++)
            ((b) a.get(index)).onRenderTargetCreated();
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the view release the SurfaceTexture; nothing here reuses it.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        f = true;
    }
}
