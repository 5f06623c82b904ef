package eldetia.game.browser.a;

import android.view.TextureView;

/**
 * Runs on the UI thread: creates the video's TextureView, hands it the listener and adds it to the
 * video's layout; DisposeRunnable undoes this.
 */
final class AddTextureViewRunnable implements Runnable {
	private j video;
	private TextureView.SurfaceTextureListener listener;
	AddTextureViewRunnable(j video, TextureView.SurfaceTextureListener listener){
		this.video=video;
		this.listener=listener;
	}
    @Override
    public final void run() {
    	// The listener is set before addView so it is already in place when the attached view's
    	// surface first becomes available.
    	TextureView view = new TextureView(video.context);
    	view.setSurfaceTextureListener(listener);
    	video.layout.addView(view);
    	video.textureView=view;
    }
}
