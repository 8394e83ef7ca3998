/*
 * Stand-in for the store billing and mail plugin, which can't be had here: the callback through
 * which the plugin reports to the game.
 */
package com.selraren.plugin;

public interface IPlugin {
	void sendPluginMessage(String data);
}
