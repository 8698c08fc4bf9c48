/*
 * Produces spawn values and timing for a path. setWeights expands value/count pairs into a
 * shuffled bag, next deals from it in order and reshuffles after each full pass, and tick reports
 * when interval ticks have elapsed. setWeights must run before next.
 */
package se.ralnora.marcal.lanes.model.vehicle.node;

import java.util.Random;

import se.ralnora.marcal.lanes.a.Path;

public final class SpawnSchedule extends Path {

	private int[][] weights;
	private int[] sequence;
	private int interval = 100;
	private int index = 0;
	private float timer;

	public SpawnSchedule() {

	}

	public SpawnSchedule(final int interval, final int startTimer) {
		this.interval = interval;
		timer = startTimer;
	}

	/**
	 * Each row is {value, count}; for example, {{3,2},{5,1}} yields a shuffled [3,3,5].
	 */
	public final void setWeights(final int[][] weights) {
		this.weights = weights;
		int total = 0;

		for (int i = 0; i < weights.length; i++) {
			total += weights[i][1];
		}

		sequence = new int[total];
		index = 0;

		int k = 0;
		for (int i = 0; i < weights.length; i++) {
			for (int j = 0; j < weights[i][1]; j++) {
				sequence[k++] = weights[i][0];
			}
		}
		shuffle(sequence);
	}

	private static void shuffle(final int[] arr) {

		final Random r = new Random();

		// A Fisher–Yates shuffle: each position swaps with a random position at or below it.
		for (int i = arr.length - 1; i > 0; i--) {
			final int idx = r.nextInt(i + 1);
			final int tmp = arr[idx];
			arr[idx] = arr[i];
			arr[i] = tmp;
		}

	}

	public final int next() {
		final int value = sequence[index++];
		if (index >= sequence.length) {
			index = 0;
			shuffle(sequence);
		}
		return value;
	}

	public final int[][] getWeights() {
		return weights;
	}

	public final boolean tick(final float delta) {
		boolean result = false;
		final float gameDelta = delta * 60f;
		timer += gameDelta;
		if (timer >= interval) {
			// Restarting at a random 0 to 9% of interval varies the gap; with an interval of 100,
			// the next spawn comes after 91 to 100 ticks.
			timer = (int) (interval * Math.random() * 0.1f);
			result = true;
		}
		return result;
	}

}
