// Stand-in for GSYVideoPlayer's ExoPlayer manager: only the class, named as the player to use.
package tv.danmaku.ijk.media.exo2;

/**
 * Empty here, unlike GSYVideoPlayer's class, which drives an ExoPlayer.
 */
public class Exo2PlayerManager {
}
