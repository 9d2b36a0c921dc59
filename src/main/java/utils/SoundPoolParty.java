/*
 * Loads the app's short sound effects into one SoundPool and plays them by PoolSample. initialize
 * must run first: it creates the single instance, the pool and the sound IDs, and later calls do
 * nothing. play stops the last started stream before starting a new one, so starting a sample cuts
 * off the previous one.
 */
package utils;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dravotec.dravotec.R;

public class SoundPoolParty {

	private SoundPoolParty() {}

	private static SoundPoolParty _instance;
	public static SoundPoolParty instance() {
		assert (_instance != null) : "SoundPoolParty is null. Initialize first.";
		return _instance;
	}

	private static SoundPool pool;
	private static int streamID;
	private static int []soundIds;

	public enum PoolSample {
		/**
		 * Each id is an index into soundIds, so ids must stay unique and within 0 to 10, matching
		 * the array size in initialize.
		 */
		UI_CLICK(0), UI_CORRECT(1), UI_CONGRATS(2), CHAR_ZERO (3), CHAR_GRADY (4), CHAR_BARNEY (5), CHAR_EDDIE(6), CHAR_JOHNNY(7), CHAR_COREY(8), CHAR_ALLIE(9), CHAR_LUKE(10) ;
		private final int id;
		PoolSample(int id){
			this.id = id;
		}
		public int getId(){
			return id;
		}
	};

	public static void initialize(Activity context) {

		if (_instance == null) {
			_instance = new SoundPoolParty();

			// Up to 10 streams at once, on the music stream.
			pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

			pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
			{
				@Override
				public void onLoadComplete(SoundPool sp, int sampleId,int status) {
					
				}
			});

			// Sized to hold one entry per PoolSample id.
			soundIds = new int[11];

			// Interface Sounds
			soundIds[PoolSample.UI_CLICK.getId()] = pool.load(context, R.raw.generalclick, 1);
			soundIds[PoolSample.UI_CORRECT.getId()] = pool.load(context, R.raw.correct, 1);
			soundIds[PoolSample.UI_CONGRATS.getId()] = pool.load(context, R.raw.congrats, 1);

			// Zero
			soundIds[PoolSample.CHAR_ZERO.getId()] = pool.load(context, R.raw.z1, 1);
			// Grady
			soundIds[PoolSample.CHAR_GRADY.getId()] = pool.load(context, R.raw.grader1, 1);
			// Barney
			soundIds[PoolSample.CHAR_BARNEY.getId()] = pool.load(context, R.raw.backhoe1, 1);
			// Eddie
			soundIds[PoolSample.CHAR_EDDIE.getId()] = pool.load(context, R.raw.ex1, 1);

			// Johnny
			soundIds[PoolSample.CHAR_JOHNNY.getId()] = pool.load(context, R.raw.tractor1, 1);
			// Corey Combine
			soundIds[PoolSample.CHAR_COREY.getId()] = pool.load(context, R.raw.combine1, 1);
			// Allie
			soundIds[PoolSample.CHAR_ALLIE.getId()] = pool.load(context, R.raw.gator1, 1);
			// Luke
			soundIds[PoolSample.CHAR_LUKE.getId()] = pool.load(context, R.raw.loader1, 1);
		}
	}

	public void play(PoolSample sample) {
		this.stop();
		// streamID is shared static state, so stop always targets the most recent play from any
		// caller.
		streamID = pool.play(soundIds[sample.getId()], 100.0f, 100.0f, 1, 0, 1.0f);
	}

	public void stop()
	{
		pool.stop(streamID);
	}

}
