/*
 * Plays files under sounds/ as Music, caching instances in musics keyed by full path, with a flag
 * that turns playback on or off.
 */
package inet.lib.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

import inet.lib.base.config.IResource;

import java.util.HashMap;

public class SoundManager implements IResource{
    public boolean isEnableSound;
    public HashMap<String,Music> musics;
    public SoundManager(){
        isEnableSound = true;
        musics = new HashMap<String, Music>();
    }

    /**
     * When sound is on, each call first disposes all cached tracks through clear, so afterwards
     * only the requested one is cached. A missing file returns silently, and looping is set only
     * when the track was not already playing.
     */
    public void playMusic(String musicPath,
                          boolean isLooping) {
        if (!isEnableSound) {
            return;
        }
        clear();
        musicPath = "sounds/" + musicPath;
        Music music = musics.get(musicPath);
        if (music == null) {
            FileHandle path = Gdx.files.internal(musicPath);
            if (!path.exists()) {
                return;
            }
            music = Gdx.audio.newMusic(path);
            musics.put(musicPath, music);
        }
        if (!music.isPlaying()) {
            music.play();
            music.setLooping(isLooping);
        } else {
            music.stop();
            music.play();
        }
    }

    /**
     * Only a track still in musics can be stopped, which after playMusic's clear means the one
     * started last.
     */
    public void stopMusic(String musicPath) {
        musicPath = "sounds/" + musicPath;
        Music music = musics.get(musicPath);
        if (music == null) {
            return;
        } else if (music.isPlaying()) {
            music.stop();
        }
    }

    public void enableSound() {
        this.isEnableSound = true;
    }

    public void disableSound() {
        this.isEnableSound = false;
    }

    /**
     * Disposes every cached Music and empties the map.
     */
    public void clear(){
       for (Music m : musics.values()) {
           m.dispose();
       }
        musics.clear();
    }
}
