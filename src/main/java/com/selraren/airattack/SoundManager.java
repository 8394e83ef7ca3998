package com.selraren.airattack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

// Файл для проигрывания музыки и звуков
public class SoundManager
{

    /**
     * Music slot indices; keep them below NUMBER_MUSIC_FILE, because disposeMusic disposes slots 0
     * to 3 and each must be filled.
     */
    public static final int     MUSIC_FON_MENU = 0;
    public static final int     MUSIC_FON_GAME_1 = 1;
    public static final int     MUSIC_FON_GAME_2 = 2;
    public static final int     MUSIC_FON_GAME_3 = 3;

    /**
     * Mutable, unlike the constants above; it starts as the first game track.
     */
    public static int MUSIC_FON_GAME_TEMP = MUSIC_FON_GAME_1;

    // Обьекты для музыкальных файлов и звуков
    private static Music[]  music;
    private static Sound[]  sound;

    // Номер музыки и звуков
    public static final byte NUMBER_MUSIC_FILE = 4;
    /**
     * The save, restore and dispose loops run up to these counts, not the array lengths. initSound
     * and initMusic need at least these sizes, and every slot must be loaded before disposing.
     */
    public static final byte NUMBER_SOUND_FILE = 33;

    /**
     * Sound slots run 0 to 32, so NUMBER_SOUND_FILE is the highest index plus one. A new sound
     * needs both a new index and a larger count.
     */
    public static final int SOUND_CLICK_1 = 0;      // Звук: 1-го клика
    public static final int SOUND_SHIELD = 1;       // Звук: щита
    public static final int SOUND_SHOT_TOWER = 2;   // Звук: выстрела из башни
    public static final int SOUND_UPGRADE = 3;      // Звук: нового апгрейда
    public static final int SOUND_ERROR = 4;        // Звук: ошибки
    public static final int SOUND_EXPLOSION_1 = 5;  // Звук: взрыва 1
    public static final int SOUND_EXPLOSION_2 = 6;  // Звук: взрыва 2
    public static final int SOUND_WIN = 7;          // Звук: победы
    public static final int SOUND_GAME_OVER = 8;    // Звук: конца игры
    public static final int SOUND_PLANE_FIGHTER = 9;// Звук: шум истребителя
    public static final int SOUND_PLANE_BOMBER = 10;// Звук: шум бомбордировщика
    public static final int SOUND_PLANE_AIRLINER = 11;// Звук: шум лайнера
    public static final int SOUND_HELICOPTER = 12;  // Звук: шум вертолета
    public static final int SOUND_COINS = 13;       // Звуки: монеток

    public static final int SOUND_MAN_KICK_1 = 14;  // Звук: пинок 1
    public static final int SOUND_MAN_KICK_2 = 15;  // Звук: пинок 2
    public static final int SOUND_MAN_KICK_3 = 16;  // Звук: пинок 3
    public static final int SOUND_MAN_CRY_1 = 17;  // Крик 1
    public static final int SOUND_MAN_CRY_2 = 18;  // Крик 2
    public static final int SOUND_MAN_CRY_3 = 19;  // Крик 3

    public static final int SOUND_MAN_DEAD_BULLET_1 = 20;  // Крик убитого от пули 1
    public static final int SOUND_MAN_DEAD_BULLET_2 = 21;  // Крик убитого от пули 2
    public static final int SOUND_MAN_DEAD_BULLET_3 = 22;  // Крик убитого от пули 3

    public static final int SOUND_MAN_DEAD_FALLING_1 = 23;  // Крик убитого от падения 1
    public static final int SOUND_MAN_DEAD_FALLING_2 = 24;  // Крик убитого от падения 2
    public static final int SOUND_MAN_DEAD_FALLING_3 = 25;  // Крик убитого от падения 3

    public static final int SOUND_MAN_GLEE = 26;    // Ликование
    public static final int SOUND_BONUS = 27;       // Звук: бонуса
    public static final int SOUND_CLICK_2 = 28;     // Звук: 2-го клика
    public static final int SOUND_BONUS_PLUS = 29;  // Звук: + (плюс) бонуса
    public static final int SOUND_BONUS_MINUS = 30; // Звук: - (минус) бонуса
    public static final int SOUND_SHOT_PLANE = 31;  // Звук: выстрела самолета
    public static final int SOUND_BOX_DEAD = 32;    // Звук: разрушения ящика

    // Массив проигрывающихся звуков
    private static boolean[]    isPlaySound;

    // Массив проигрывающихся циклических звуков
    private static boolean[] isPlayLoopingSound;

    // Циклические звуки, временно остановленные для восстановления
    private static boolean[] saveRestoreSound;

    // Возможность проигрывания музыки и звуков
    public static boolean isSoundOn = true;
    public static boolean isMusicOn = true;
    public static boolean isVibroOn = true;

    // Номер музыки для восстановления проигрывания
    private static int      pRestoreIDFile = -1;

    // Типы музыки
    public static enum TypeMusic{
        Sound,
        Music,
    }

    private SoundManager()
    {

    }

    /**
     * Allocates the sound slots and clears every playing, looping and saved flag.
     */
    public static void initSound(int NSOUNDS)
    {
        sound = new Sound[NSOUNDS];
        isPlaySound = new boolean[NSOUNDS];
        for (int i = 0; i < NSOUNDS; i++) isPlaySound[i] = false;
        isPlayLoopingSound = new boolean[NSOUNDS];
        for (int i = 0; i < NSOUNDS; i++) isPlayLoopingSound[i] = false;
        saveRestoreSound = new boolean[NSOUNDS];
        for (int i = 0; i < NSOUNDS; i++) saveRestoreSound[i] = false;
    }

    public static void initMusic(int NMUSICS)
    {
        music = new Music[NMUSICS];
    }

    public static void addSound(FileHandle pFileHandle, int pIndex)
    {
        sound[pIndex] = Gdx.audio.newSound(pFileHandle);
    }

    public static void addMusic(FileHandle pFileHandle, int pIndex)
    {
        music[pIndex] = Gdx.audio.newMusic(pFileHandle);
    }

    /**
     * Remembers a track to resume later and pauses it; -1 clears the saved track without pausing
     * anything.
     */
    public static void saveRestoringFile(int pFile)
    {
        pRestoreIDFile = pFile;
        if (pFile != -1)
            MusicFile.pause(pFile);
    }

    /**
     * Resumes the saved track, always looping, then clears it so a second call does nothing.
     */
    public static void playRestoringFile()
    {
        if (pRestoreIDFile != -1)
        {
            MusicFile.setLooping(pRestoreIDFile, true);
            MusicFile.play(pRestoreIDFile);
            pRestoreIDFile = -1;
        }
    }

    // Временно остановить проигрывание циклических звуков
    public static void saveLoopingSound()
    {
        // Only sounds started through SoundFile.loop are flagged here. Moving the flag lets
        // playLoopingSound restart exactly these sounds.
        for (int i = 0; i < NUMBER_SOUND_FILE; i++)
        {
            if (isPlayLoopingSound[i])
            {
                sound[i].stop();
                saveRestoreSound[i] = true;
                isPlayLoopingSound[i] = false;
            }
        }
    }

    // Восстановить проигрывание циклических звуков
    public static void playLoopingSound()
    {
        for (int i = 0; i < NUMBER_SOUND_FILE; i++)
        {
            if (saveRestoreSound[i])
            {
                // The restarted loop is a new instance, so ids returned earlier by SoundFile.loop
                // no longer refer to it. With sound off the saved loop is dropped.
                if (isSoundOn)
                {
                    sound[i].loop();
                    isPlayLoopingSound[i] = true;
                }
                saveRestoreSound[i] = false;
            }
        }
    }

    /**
     * Vibrates for msec milliseconds, but only while isVibroOn is set.
     */
    public static void playVibration(int msec)
    {
        if (isVibroOn)
            Gdx.input.vibrate(msec);
    }


    // Закрыть все музыкальные файлы
    public static void disposeMusic()
    {
        for (int i = 0; i < NUMBER_MUSIC_FILE; i++)
            MusicFile.dispose(i);
    }

    // Закрыть все звуковые файлы
    public static void disposeSound()
    {
        for (int i = 0; i < NUMBER_SOUND_FILE; i++)
            SoundFile.dispose(i);
    }


    // Класс управления музыкой
    public static class MusicFile
    {
        private MusicFile()
        {

        }

        /**
         * While isMusicOn is false, every MusicFile call except dispose is skipped, and the
         * getters report 0 or false instead of the track's state.
         */
        public static void play(int pMusicFile)
        {
            if (isMusicOn)
                music[pMusicFile].play();
        }

        public static void stop(int pMusicFile)
        {
            if (isMusicOn)
                music[pMusicFile].stop();
        }

        /**
         * With settings true the track stops regardless of isMusicOn.
         */
        public static void stop(int pMusicFile, boolean settings)
        {
            if (isMusicOn || settings)
                music[pMusicFile].stop();
        }

        public static float getPosition(int pMusicFile)
        {
            return (isMusicOn) ? music[pMusicFile].getPosition() : 0;
        }

        public static boolean isLooping(int pMusicFile)
        {
            return (isMusicOn) ? music[pMusicFile].isLooping() : false;
        }

        public static boolean isPlaying(int pMusicFile)
        {
            return (isMusicOn) ? music[pMusicFile].isPlaying() : false;
        }

        public static void pause(int pMusicFile)
        {
            if (isMusicOn)
                music[pMusicFile].pause();
        }

        public static void setLooping(int pMusicFile, boolean pLoop)
        {
            if (isMusicOn){
                music[pMusicFile].setLooping(pLoop);
                music[pMusicFile].setLooping(pLoop);
        }
        }

        public static void setVolume(int pMusicFile,float pVolume)
        {
            if (isMusicOn){
                music[pMusicFile].setVolume(pVolume);
            }
        }

         /**
          * Ignores isMusicOn so the track is released either way.
          */
         public static void dispose(int pMusicFile)
        {
            music[pMusicFile].dispose();
        }
    }

    // Класс управления звуками
    public static class SoundFile
    {
        private SoundFile()
        {

        }

        /**
         * Returns 0 when sound is off, so callers get no real instance id.
         */
        public static long play(int pSoundFile)
        {
            long id = 0;
            if (isSoundOn)
            {
                id = sound[pSoundFile].play();
                // Nothing clears this flag when a one-shot sound ends on its own.
                isPlaySound[pSoundFile] = true;
            }

            return id;
        }

        /**
         * The flags are cleared for the whole slot even though only one instance stops.
         */
        public static void stop(int pSoundFile, long id)
        {
            if (isSoundOn)
            {
                sound[pSoundFile].stop(id);
                if (isPlaySound[pSoundFile]) isPlaySound[pSoundFile] = false;
                if (isPlayLoopingSound[pSoundFile]) isPlayLoopingSound[pSoundFile] = false;
            }
        }

        public static void stop(int pSoundFile)
        {
            if (isSoundOn)
            {
                sound[pSoundFile].stop();
                if (isPlaySound[pSoundFile]) isPlaySound[pSoundFile] = false;
                if (isPlayLoopingSound[pSoundFile]) isPlayLoopingSound[pSoundFile] = false;
            }
        }

        public static long loop(int pSoundFile, boolean pLoop)
        {
            long id = 0;
            if (isSoundOn)
            {
                id = sound[pSoundFile].loop();
                // Marks the slot so saveLoopingSound can stop it and playLoopingSound can restart
                // it.
                isPlayLoopingSound[pSoundFile] = true;
            }

            return id;
        }

        public static void dispose(int pSoundFile)
        {
            sound[pSoundFile].dispose();
        }
    }


}
