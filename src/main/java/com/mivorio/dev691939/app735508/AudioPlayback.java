/*
 * The two playback states, sent by name in status broadcasts.
 */
package com.mivorio.dev691939.app735508;

public class AudioPlayback {
    public enum PlaybackStatus {
        Playing,
        Paused
    }
}
