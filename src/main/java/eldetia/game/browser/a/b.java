package eldetia.game.browser.a;

/**
 * Told when a render target's surface has been created.
 */
public interface b {
    /**
     * By the time of this call, d() already returns the new surface.
     */
    void onRenderTargetCreated();
}
