// Stand-in for the GSYVideoPlayer library: there is no video player here; the factory only keeps
// the player manager class the app chooses.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<?> sPlayManager;

    public static void setPlayManager(Class<?> playManager) {
        // Kept but never read here; GSYVideoPlayer creates its player manager from this class.
        sPlayManager = playManager;
    }
}
