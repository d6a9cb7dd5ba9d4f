/*
 * Loads a fixed list of sound resources into one SoundPool held in static fields, then plays them
 * by their position in that list. The constructor must run first: it fills soundIds in load order,
 * and play maps a caller's index to the pool ID stored at that position.
 */
package app.game;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import app.ui.ColorIds;

import java.util.ArrayList;

public class SoundPlayer
{
	static Context           context = null;
	static SoundPool         pool = null;
	static ArrayList	     soundIds = null;
	/**
	 * These values index soundIds in load order, so soundRestart 6 is the seventh load,
	 * ColorIds.restart; soundNone has no initializer and so is 0, the first load.
	 */
	public static int 		 soundStart = 1, soundNone, soundMenu = 2, soundPlace = 3, soundWin = 4, soundRestart = 6;

	public SoundPlayer(Context context)
	{
		SoundPlayer.context = context;
		SoundPlayer.soundIds = new ArrayList();

		// At most two sounds play at once, on the music stream.
		SoundPlayer.pool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0); 

		try
		{
			SoundPlayer.soundIds.add(Integer.valueOf(SoundPlayer.pool.load(SoundPlayer.context, ColorIds.none, 1)));
			SoundPlayer.soundIds.add(Integer.valueOf(SoundPlayer.pool.load(SoundPlayer.context, ColorIds.start, 1)));
			SoundPlayer.soundIds.add(Integer.valueOf(SoundPlayer.pool.load(SoundPlayer.context, ColorIds.menu, 1)));
			SoundPlayer.soundIds.add(Integer.valueOf(SoundPlayer.pool.load(SoundPlayer.context, ColorIds.place, 1)));
			SoundPlayer.soundIds.add(Integer.valueOf(SoundPlayer.pool.load(SoundPlayer.context, ColorIds.win, 1)));
			SoundPlayer.soundIds.add(Integer.valueOf(SoundPlayer.pool.load(SoundPlayer.context, ColorIds.sixth, 1))); 
			SoundPlayer.soundIds.add(Integer.valueOf(SoundPlayer.pool.load(SoundPlayer.context, ColorIds.restart, 1)));
			SoundPlayer.soundIds.add(Integer.valueOf(SoundPlayer.pool.load(SoundPlayer.context, ColorIds.eighth, 1))); 
			SoundPlayer.soundIds.add(Integer.valueOf(SoundPlayer.pool.load(SoundPlayer.context, ColorIds.ninth, 1)));
		} catch (Exception e) {}
	}

	public static void play(int index)
	{
		// Any failure, such as an index with no loaded entry, is swallowed and nothing plays.
		if (SoundPlayer.pool != null) try { SoundPlayer.pool.play(((Integer)SoundPlayer.soundIds.get(index)).intValue(), 1.0F, 1.0F, 0, 0, 1.0F); } catch (Exception e) {}
	}

	public void release()
	{
		try
        {
            SoundPlayer.pool.release();
            // With pool cleared, later play calls are skipped by its null check.
            SoundPlayer.pool= null;
        } catch(Exception e)  {}
	}
}
