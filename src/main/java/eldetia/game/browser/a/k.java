package eldetia.game.browser.a;

import android.view.TextureView;

/**
 * Runs on the UI thread: creates the video's TextureView, hands it the listener and adds it to the
 * video's layout; l undoes this.
 */
final class k implements Runnable {
	private j a;
	private TextureView.SurfaceTextureListener b;
	k(j video, TextureView.SurfaceTextureListener listener){
		this.a=video;
		this.b=listener;
	}
    @Override
    public final void run() {
    	TextureView view = new TextureView(a.d);
    	view.setSurfaceTextureListener(b);
    	a.e.addView(view);
    	a.b=view;
    }
}
