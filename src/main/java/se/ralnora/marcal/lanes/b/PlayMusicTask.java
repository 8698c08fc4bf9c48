package se.ralnora.marcal.lanes.b;

import se.ralnora.marcal.lanes.TimedTask;

/**
 * Scheduled by MusicPlayer.play(), which keeps the reference so a later play or stop can remove it.
 */
final class PlayMusicTask extends TimedTask {

	final MusicPlayer music;
	
	PlayMusicTask(MusicPlayer music) {
		this.music = music;
	}

	@Override
	public final void run() {
		this.music.play(0);
	}

}
