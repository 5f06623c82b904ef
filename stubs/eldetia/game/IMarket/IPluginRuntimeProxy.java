// Stand-in for the game engine's runtime-proxy interface, which the host app implements.
package eldetia.game.IMarket;

public interface IPluginRuntimeProxy {
}
