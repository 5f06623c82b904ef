// Stand-in for the game engine's settings: only the network-check switch that the app reads.
package eldetia.game.config;

public class config {
    private static final config sInstance = new config();
    public boolean m_bCheckNetwork = true;

    public static config GetInstance() {
        return sInstance;
    }
}
