/*
 * Wraps one MediaPlayer and its file name. Every control is synchronized on the proxy, so calls
 * from different threads run one at a time. The mute flag is checked only when starting playback.
 */
package com.valmevia.transithop.framework.enginecomponent.core.sound;

import android.media.MediaPlayer;

import com.valmevia.transithop.framework.enginecomponent.core.world.SoundManager;

public class MusicProxy implements Audio {
    public volatile MediaPlayer mediaPlayer;
    public volatile String fileName;
    private volatile SoundManager soundManager;

    public MusicProxy(String fileName, MediaPlayer mediaPlayer, SoundManager soundManager) {
        this.fileName = fileName;

        this.mediaPlayer = mediaPlayer;
        this.soundManager = soundManager;
    }

    @Override
    public synchronized void play() {
        if(!soundManager.isMute()) {
            mediaPlayer.start();
        }
    }

    /**
     * Only rewinds to the start and leaves the playing state as it is; call play to hear the
     * track.
     */
    public synchronized void restart() {
        mediaPlayer.seekTo(0);
    }

    @Override
    public synchronized void pause() {
        mediaPlayer.pause();
    }

    @Override
    public synchronized void dispose() {
        // A released MediaPlayer cannot be used again, so no other method should follow this.
        mediaPlayer.release();
    }

    @Override
    public synchronized boolean isPlaying()
    {
        return mediaPlayer.isPlaying();
    }

    @Override
    public synchronized void stop() {
        mediaPlayer.stop();
    }
}
