/*
 * Plays one sound loaded into the SoundManager's shared SoundPool. It keeps the stream id of the
 * latest play so that pause and stop act on that stream.
 */
package com.valmevia.transithop.framework.enginecomponent.core.sound;

import android.media.SoundPool;

import com.valmevia.transithop.framework.enginecomponent.core.world.SoundManager;

public class SoundProxy implements Audio {

    public String fileName;
    public int soundId;
    public int playId;
    public SoundPool soundPool;
    public float volume = 1.0f;
    private final SoundManager soundManager;

    public SoundProxy(String fileName, int soundId, SoundManager soundManager) {
        this.fileName = fileName;
        this.soundId=soundId;
        this.soundPool = soundManager.soundPool;
        this.soundManager = soundManager;
    }

    @Override
    public void play() {
        if(!soundManager.isMute()) {
            // Plays once at normal rate and priority zero, with the same volume on both channels.
            // SoundPool returns 0 on failure, and pause and stop skip that id.
            this.playId = soundPool.play(soundId, volume, volume, 0, 0, 1);
        }
    }

    @Override
    public void pause() {
        if(playId != 0) {
            soundPool.pause(playId);
        }
    }

    @Override
    public void dispose() {
        soundPool.unload(soundId);
    }

    @Override
    public void stop() {
        if(playId != 0) {
            soundPool.stop(playId);
        }
    }

    /**
     * Always false; this proxy does not track whether its stream is still playing.
     */
    public boolean isPlaying(){
        return false;
    };
}
