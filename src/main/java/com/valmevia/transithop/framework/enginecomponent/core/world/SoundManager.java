package com.valmevia.transithop.framework.enginecomponent.core.world;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.valmevia.transithop.framework.enginecomponent.core.sound.MusicProxy;
import com.valmevia.transithop.framework.enginecomponent.core.sound.SoundProxy;

import java.io.IOException;

/**
 * Sound effects share one SoundPool loaded from the "sound" assets folder; each music track gets
 * its own MediaPlayer loaded from the "music" assets folder.
 */
public class SoundManager
{
    /**
     * This constant is used to limit the number of maximum number of sounds played.
     */
    private final int maxSounds = 25;

    /**
     * This constant holds the assets subfolder containing the sound files.
     */

    private final String soundDirectory = "sound";

    private final String musicDirectory = "music";

    /**
     * This variable is used to store the context of the activity to which this sound manager is attached to. This is required to load the sound assets from the asset folder.
     */
    Context context;

    /**
     * This variable stores the sound pool required to manage sounds in this game.
     */
    public final SoundPool soundPool;

    /**
     * This variable is set to true if the audio is not to be played otherwise it is set to false.
     */
    private boolean mute;


    /**
     * This constructor creates an instance of sound manager using the context of the given activity.
     * @param context The context of the given activity.
     */
    public SoundManager(Context context)
    {
        this.context = context;
        // At most 25 sound streams can play at the same time.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(maxSounds)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                )
                .build();
        mute = false;
    }

    /**
     * This method loads a sound using the given file name and returns the instance of SoundProxy for it.
     * @param soundFileName The name of the sound file in the assets folder.
     * @return Returns the instance of the SoundProxy for the sound as a result.
     */
    public SoundProxy loadSound(String soundFileName)
    {
        // If the asset cannot be opened the ID stays 0 and a proxy is still returned with that ID.
        int soundID = 0;
        // SoundPool keeps its own copy of the descriptor, so the asset descriptor is closed once
        // load returns.
        try (AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(soundDirectory + "/" + soundFileName))
        {

            soundID = soundPool.load(assetFileDescriptor, 1);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return new SoundProxy(soundFileName, soundID, this);
    }

    /**
     * This method loads a music using the given file name and returns the instance of MusicProxy for it.
     * @param musicFileName The name of the music file in the assets folder.
     * @return Returns the instance of the MusicProxy for the music as a result.
     */

    public MusicProxy loadMusic(String musicFileName, float volume, boolean loop)
    {

        MediaPlayer mp = new MediaPlayer();

        try
        {
            // The asset descriptor is closed as soon as setDataSource returns; the player does not
            // need it to stay open.
            try (AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(musicDirectory + "/" + musicFileName))
            {
                // Offset and length are required because an asset descriptor can point into a
                // larger packed file rather than a standalone file.
                mp.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            }
            mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            // Blocks until the player is ready. Audio attributes must be set before this call.
            mp.prepare();

            mp.setLooping(loop);
            mp.setVolume(volume, volume);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        return new MusicProxy(musicFileName, mp, this);
    }


    /**
     * This getter methods returns true if audio is muted otherwise it returns false.
     * @return Returns true if audio is muted otherwise false.
     */
    public boolean isMute()
    {
        return mute;
    }

    /**
     * This method mutes or unmutes the audio.
     * @param mute The mute flag.
     *
     */

    public void setMute(boolean mute)
    {
        // This class only stores the flag and returns it from isMute; nothing here applies it to
        // the pool or to players.
        this.mute = mute;
    }


}
