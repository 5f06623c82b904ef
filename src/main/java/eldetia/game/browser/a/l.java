package eldetia.game.browser.a;

/**
 * Runs on the UI thread because removeView must happen there; after it, c() and d() hold null
 * references.
 */
final class l implements Runnable {
	private j a;
	l(j video){
		this.a=video;
	}
    @Override
    public final void run() {
    	a.e.removeView(a.b);
    	if (a.c != null) a.c.release();
    	a.b=null;
    	a.g=null;
        a.c=null;
    }
}
