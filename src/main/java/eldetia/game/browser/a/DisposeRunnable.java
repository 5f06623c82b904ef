/*
 * Undoes AddTextureViewRunnable: it removes the video's TextureView from its layout, releases any
 * surface, then clears the view, bitmap and surface fields.
 */
package eldetia.game.browser.a;

final class DisposeRunnable implements Runnable {
	private j video;
	DisposeRunnable(j video){
		this.video=video;
	}
    @Override
    public final void run() {
    	video.layout.removeView(video.textureView);
    	if (video.surface != null) video.surface.release();
    	video.textureView=null;
    	video.bitmap=null;
        video.surface=null;
    }
}
