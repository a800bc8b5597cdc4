/*
 * Keeps one player's career as shared static state and moves it to and from a record store entry
 * named "UserCareer". initLevels() builds fixed order tables for 45 levels. resetCareer() puts
 * counters, progress, ovens and profile text back to defaults. load() runs that reset and then
 * overwrites fields from the stored record in the order save() writes them. save() does nothing
 * until a reset has filled the progress array, so resetCareer() or load() must run first, while
 * getWeightSumUpTo() gives a running total from a small weight table.
 */
package dormerix.gameplay;

import dormerix.core.Log;
import dormerix.system.RecordStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Has only static members, so every caller reads and changes the same single career and no
 * instance is ever needed.
 */
public final class Career {
	/**
	 * One order queue per level index; the slots stay null until initLevels() fills them, and no
	 * other method in this class writes them.
	 */
	public static OrderQueue[] levels = new OrderQueue[45];
	/**
	 * Starts with 45 null slots. save() checks slot 0 to tell whether a reset has filled them.
	 * Each reset puts a new LevelProgress object in every slot, so a reference taken before a
	 * reset is no longer the one load() and save() use.
	 */
	public static LevelProgress[] progress = new LevelProgress[45];
	/**
	 * This has one type per oven: -1 while it is locked, else 0 to 3. Its length sets how many
	 * ints load() and save() exchange, so changing it changes the record layout.
	 */
	public static int[] ovenTypes = new int[2];
	/**
	 * Four fixed values set in the static block; no method in this class reads them.
	 */
	public static final int[] prices;
	/**
	 * Index of the current level. Reset and load set it, and getCurrentWeightSum() reads it;
	 * load() copies the stored int without any range check.
	 */
	public static int currentLevel;
	/**
	 * Four fixed values that, like prices, are not read by any method in this class.
	 */
	public static final int[] thresholds;
	/**
	 * Read only by getWeightSumUpTo(); its running totals are 0, 2, 4 and 6 for indices 0 through
	 * 3.
	 */
	private static int[] weights;
	/**
	 * Both profile strings are set to the empty string by a reset and otherwise only by load().
	 * Each is stored after all the ints as a two-byte length followed by its bytes.
	 */
	private static String profileName;
	private static String profileNote;
	/**
	 * Reset to 1, unlike the counters, which reset to 0. setRank() stores any value and save()
	 * persists it.
	 */
	private static int rank;
	/**
	 * Public, so callers change it directly; it is the fourth int in the stored record.
	 */
	public static int coins;
	/**
	 * Together with tokens, this has no accessor in this class; only reset, load and save touch
	 * them, as the second and third stored ints.
	 */
	private static int points;
	private static int tokens;

	static {
		// Assigned here because the fields are final, but final only fixes the array reference, so
		// callers can still change the elements of prices and thresholds.
		prices = new int[]{1000, 1500, 2000, 3000};
		currentLevel = 0;
		thresholds = new int[]{0, 1000, 2000, 3000};
		// The table begins with 0, so the running total for level 0 is zero.
		weights = new int[]{0, 2, 2, 2};
	}

	/**
	 * Allocates a fresh queue for every slot before filling it, so a second call discards the
	 * queues built earlier instead of adding orders to them.
	 */
	public static void initLevels() {
		// The count 45 is set in the array sizes; this loop, resetCareer(), load() and save()
		// follow it. Changing it shifts the stored record layout.
		for (int i = 0; i < levels.length; i++) {
			// Each slot needs its queue before the settings below touch it; setting a multiplier
			// on a null slot would throw NullPointerException.
			levels[i] = new OrderQueue();
		}

		// Level 0
		levels[0].multiplier = 0.95f;
		// Multipliers step down: 0.95 for levels 0 to 2, 0.9 for level 3, 0.85 for levels 4 to 14
		// and 0.8 for levels 15 to 44. In every level the first addOrder call has a smaller first
		// argument than the calls after it, two below here and one below in all later levels. That
		// argument falls from 16 to 18 in the first levels to 6 and 7 in level 44.
		levels[0].addOrder(16, new int[]{1});
		levels[0].addOrder(18, new int[]{1, 3});
		levels[0].addOrder(18, new int[]{1, 5});
		levels[0].addOrder(18, new int[]{1, 3});

		// Level 1
		levels[1].multiplier = 0.95f;
		// Order counts per level are 4 in level 0, 5 in levels 1 to 9, 6 in levels 10 to 13, 7 in
		// levels 14 to 19 and 8 from level 20 on. Each array holds one to five values, and
		// positions after the first use only values 3 through 11.
		levels[1].addOrder(17, new int[]{1, 3});
		levels[1].addOrder(18, new int[]{1, 5});
		levels[1].addOrder(18, new int[]{1, 3});
		levels[1].addOrder(18, new int[]{1, 5});
		levels[1].addOrder(18, new int[]{1, 3});

		// Level 2
		levels[2].multiplier = 0.95f;
		levels[2].addOrder(17, new int[]{1, 5});
		levels[2].addOrder(18, new int[]{1, 5});
		levels[2].addOrder(18, new int[]{1, 3});
		levels[2].addOrder(18, new int[]{1, 5});
		levels[2].addOrder(18, new int[]{1, 3});

		// Level 3
		levels[3].multiplier = 0.9f;
		levels[3].addOrder(16, new int[]{1, 3});
		levels[3].addOrder(17, new int[]{1, 5});
		levels[3].addOrder(17, new int[]{1, 5, 3});
		levels[3].addOrder(17, new int[]{1, 5});
		levels[3].addOrder(17, new int[]{1, 3, 5});

		// Level 4
		levels[4].multiplier = 0.85f;
		levels[4].addOrder(16, new int[]{1, 5});
		// Values 4 and 6 first appear in this level; the earlier levels use only 1, 3 and 5.
		levels[4].addOrder(17, new int[]{1, 5, 4});
		levels[4].addOrder(17, new int[]{1, 3, 5});
		levels[4].addOrder(17, new int[]{1, 4});
		levels[4].addOrder(17, new int[]{1, 6, 3});

		// Level 5
		levels[5].multiplier = 0.85f;
		levels[5].addOrder(15, new int[]{1, 6});
		levels[5].addOrder(16, new int[]{1, 5, 6});
		levels[5].addOrder(16, new int[]{1, 5, 3});
		levels[5].addOrder(16, new int[]{1, 6});
		levels[5].addOrder(16, new int[]{1, 4, 6});

		// Level 6
		levels[6].multiplier = 0.85f;
		levels[6].addOrder(15, new int[]{1, 6});
		levels[6].addOrder(16, new int[]{1, 6, 3});
		levels[6].addOrder(16, new int[]{1, 4, 6});
		levels[6].addOrder(16, new int[]{1, 5, 3});
		levels[6].addOrder(16, new int[]{1, 6, 5});

		// Level 7
		levels[7].multiplier = 0.85f;
		// Value 10 first appears in this level.
		levels[7].addOrder(15, new int[]{1, 10, 4});
		levels[7].addOrder(16, new int[]{1, 4, 5});
		levels[7].addOrder(16, new int[]{1, 6, 4, 3});
		levels[7].addOrder(16, new int[]{1, 4});
		levels[7].addOrder(16, new int[]{1, 3, 4});

		// Level 8
		levels[8].multiplier = 0.85f;
		levels[8].addOrder(15, new int[]{1, 5, 10});
		levels[8].addOrder(16, new int[]{1, 5});
		levels[8].addOrder(16, new int[]{1, 4, 10});
		levels[8].addOrder(16, new int[]{1, 6, 5});
		levels[8].addOrder(16, new int[]{1, 3, 6});

		// Level 9
		levels[9].multiplier = 0.85f;
		levels[9].addOrder(15, new int[]{1, 4, 5});
		levels[9].addOrder(16, new int[]{1, 6, 3});
		levels[9].addOrder(16, new int[]{1, 6, 10});
		levels[9].addOrder(16, new int[]{1, 4, 6});
		levels[9].addOrder(16, new int[]{1, 6, 10});

		// Level 10
		levels[10].multiplier = 0.85f;
		// From here each level holds six orders instead of five.
		levels[10].addOrder(15, new int[]{1, 3, 6, 5});
		levels[10].addOrder(16, new int[]{1, 4, 5, 6});
		levels[10].addOrder(16, new int[]{1, 4, 5, 10});
		levels[10].addOrder(16, new int[]{1, 3, 6, 5});
		levels[10].addOrder(16, new int[]{1, 3, 5});
		levels[10].addOrder(16, new int[]{1, 4, 6, 10});

		// Level 11
		levels[11].multiplier = 0.85f;
		levels[11].addOrder(15, new int[]{1, 10, 4, 5});
		levels[11].addOrder(16, new int[]{1, 5, 3, 6});
		levels[11].addOrder(16, new int[]{1, 4, 10, 5, 6});
		levels[11].addOrder(16, new int[]{1, 4, 6, 10});
		levels[11].addOrder(16, new int[]{1, 3, 10});
		levels[11].addOrder(16, new int[]{1, 6, 3, 5});

		// Level 12
		levels[12].multiplier = 0.85f;
		levels[12].addOrder(14, new int[]{1, 6, 5, 3});
		levels[12].addOrder(15, new int[]{1, 10, 4, 3});
		// From this level the first array value can be 0 as well as 1; in levels 0 to 11 it is
		// always 1.
		levels[12].addOrder(15, new int[]{0, 3, 10, 4});
		levels[12].addOrder(15, new int[]{1, 6, 10});
		levels[12].addOrder(15, new int[]{1, 5, 6});
		levels[12].addOrder(15, new int[]{0, 10, 3, 5});

		// Level 13
		levels[13].multiplier = 0.85f;
		levels[13].addOrder(14, new int[]{0, 3, 10, 6, 4});
		levels[13].addOrder(15, new int[]{1, 4, 5, 10});
		levels[13].addOrder(15, new int[]{1, 10, 5, 6});
		levels[13].addOrder(15, new int[]{1, 6, 5, 3});
		levels[13].addOrder(15, new int[]{0, 10, 3, 4});
		levels[13].addOrder(15, new int[]{1, 10, 6, 4});

		// Level 14
		levels[14].multiplier = 0.85f;
		levels[14].addOrder(13, new int[]{1, 4, 5, 10, 3});
		levels[14].addOrder(14, new int[]{0, 5, 4, 10});
		levels[14].addOrder(14, new int[]{0, 5, 3, 6});
		levels[14].addOrder(14, new int[]{0, 5, 3, 6});
		levels[14].addOrder(14, new int[]{0, 6, 4, 10});
		levels[14].addOrder(14, new int[]{1, 4, 10, 6});
		levels[14].addOrder(14, new int[]{1, 4, 3, 5});

		// Level 15
		levels[15].multiplier = 0.8f;
		levels[15].addOrder(13, new int[]{0, 4, 10, 5, 3});
		levels[15].addOrder(14, new int[]{1, 4, 3, 5, 6});
		levels[15].addOrder(14, new int[]{1, 6, 10, 3});
		levels[15].addOrder(14, new int[]{0, 6, 10, 4, 5});
		levels[15].addOrder(14, new int[]{0, 3, 10, 4});
		levels[15].addOrder(14, new int[]{1, 5, 6, 4});
		levels[15].addOrder(14, new int[]{0, 3, 10, 6, 5});

		// Level 16
		levels[16].multiplier = 0.8f;
		// Value 11 first appears in this level.
		levels[16].addOrder(12, new int[]{0, 11, 10, 3});
		levels[16].addOrder(13, new int[]{0, 6, 5, 10});
		levels[16].addOrder(13, new int[]{0, 4, 5});
		levels[16].addOrder(13, new int[]{1, 3, 6, 4});
		levels[16].addOrder(13, new int[]{1, 3, 4, 11});
		levels[16].addOrder(13, new int[]{0, 3, 4, 5});
		levels[16].addOrder(13, new int[]{1, 5, 3, 4});

		// Level 17
		levels[17].multiplier = 0.8f;
		levels[17].addOrder(12, new int[]{1, 3, 6, 5, 11});
		levels[17].addOrder(13, new int[]{0, 3, 11, 4});
		levels[17].addOrder(13, new int[]{1, 10, 3, 5});
		levels[17].addOrder(13, new int[]{0, 10, 3, 5});
		levels[17].addOrder(13, new int[]{1, 4, 11, 10});
		levels[17].addOrder(13, new int[]{0, 4, 11, 6});
		levels[17].addOrder(13, new int[]{0, 5, 11, 6});

		// Level 18
		levels[18].multiplier = 0.8f;
		levels[18].addOrder(11, new int[]{1, 4, 6, 5, 3});
		levels[18].addOrder(12, new int[]{1, 4, 10, 6, 11});
		levels[18].addOrder(12, new int[]{0, 10, 3, 4});
		levels[18].addOrder(12, new int[]{0, 4, 3, 10});
		levels[18].addOrder(12, new int[]{0, 4, 5, 3});
		levels[18].addOrder(12, new int[]{0, 10, 11, 4});
		levels[18].addOrder(12, new int[]{0, 10, 3, 4, 11});

		// Level 19
		levels[19].multiplier = 0.8f;
		// Value 7 first appears in this level.
		levels[19].addOrder(11, new int[]{1, 4, 10, 7, 11});
		levels[19].addOrder(12, new int[]{0, 10, 5, 11, 7});
		levels[19].addOrder(12, new int[]{1, 4, 5, 7});
		levels[19].addOrder(12, new int[]{0, 11, 7, 6, 4});
		levels[19].addOrder(12, new int[]{1, 11, 4, 6});
		levels[19].addOrder(12, new int[]{1, 7, 10, 11});
		levels[19].addOrder(12, new int[]{0, 11, 5, 10, 7});

		// Level 20
		levels[20].multiplier = 0.8f;
		levels[20].addOrder(10, new int[]{1, 6, 7, 5, 3});
		levels[20].addOrder(11, new int[]{1, 5, 4, 10});
		levels[20].addOrder(11, new int[]{0, 7, 3, 11});
		levels[20].addOrder(11, new int[]{0, 3, 11, 6});
		levels[20].addOrder(11, new int[]{1, 6, 4, 11});
		levels[20].addOrder(11, new int[]{1, 3, 10, 6});
		levels[20].addOrder(11, new int[]{0, 5, 11, 4, 3});
		levels[20].addOrder(11, new int[]{0, 10, 5, 11});

		// Level 21
		levels[21].multiplier = 0.8f;
		levels[21].addOrder(9, new int[]{1, 5, 4, 11, 3});
		levels[21].addOrder(10, new int[]{0, 10, 6, 3});
		levels[21].addOrder(10, new int[]{0, 11, 3, 4});
		levels[21].addOrder(10, new int[]{0, 10, 3, 4});
		levels[21].addOrder(10, new int[]{1, 4, 5, 10});
		levels[21].addOrder(10, new int[]{0, 4, 11, 3});
		levels[21].addOrder(10, new int[]{0, 10, 4, 5});
		levels[21].addOrder(10, new int[]{0, 5, 7, 3});

		// Level 22
		levels[22].multiplier = 0.8f;
		levels[22].addOrder(9, new int[]{1, 10, 4, 11, 7});
		levels[22].addOrder(10, new int[]{1, 7, 4, 11, 10});
		levels[22].addOrder(10, new int[]{1, 5, 10, 7});
		levels[22].addOrder(10, new int[]{0, 7, 6, 4});
		levels[22].addOrder(10, new int[]{1, 7, 4, 6});
		levels[22].addOrder(10, new int[]{1, 4, 7, 5});
		levels[22].addOrder(10, new int[]{1, 7, 10, 3});
		levels[22].addOrder(10, new int[]{1, 10, 4, 7, 3});

		// Level 23
		levels[23].multiplier = 0.8f;
		levels[23].addOrder(9, new int[]{0, 4, 11, 5, 3});
		levels[23].addOrder(10, new int[]{1, 4, 6, 5, 11});
		levels[23].addOrder(10, new int[]{1, 6, 4, 7});
		levels[23].addOrder(10, new int[]{1, 5, 6, 7, 10});
		levels[23].addOrder(10, new int[]{0, 5, 11, 3});
		levels[23].addOrder(10, new int[]{1, 11, 6, 5});
		levels[23].addOrder(10, new int[]{0, 3, 4, 11});
		levels[23].addOrder(10, new int[]{1, 11, 3, 5, 10});

		// Level 24
		levels[24].multiplier = 0.8f;
		levels[24].addOrder(9, new int[]{1, 5, 3, 10, 6});
		levels[24].addOrder(10, new int[]{0, 4, 5, 3, 6});
		levels[24].addOrder(10, new int[]{0, 11, 4, 3});
		levels[24].addOrder(10, new int[]{0, 7, 11, 3, 6});
		levels[24].addOrder(10, new int[]{0, 10, 11, 7});
		levels[24].addOrder(10, new int[]{0, 11, 6, 7, 10});
		levels[24].addOrder(10, new int[]{1, 4, 7, 10});
		levels[24].addOrder(10, new int[]{1, 10, 3, 11, 6});

		// Level 25
		levels[25].multiplier = 0.8f;
		levels[25].addOrder(9, new int[]{0, 5, 7, 4});
		levels[25].addOrder(10, new int[]{1, 11, 5, 7, 3});
		levels[25].addOrder(10, new int[]{0, 3, 5, 7});
		levels[25].addOrder(10, new int[]{0, 3, 7, 5, 6});
		levels[25].addOrder(10, new int[]{0, 7, 11, 4});
		levels[25].addOrder(10, new int[]{1, 4, 5, 3});
		// Value 2 first appears here, and only ever as the first array value; from this level the
		// first value ranges over 0, 1 and 2.
		levels[25].addOrder(10, new int[]{2, 4, 6, 7, 10});
		levels[25].addOrder(10, new int[]{0, 6, 10, 11, 5});

		// Level 26
		levels[26].multiplier = 0.8f;
		levels[26].addOrder(9, new int[]{2, 11, 6, 10, 3});
		levels[26].addOrder(10, new int[]{2, 11, 7, 4, 10});
		levels[26].addOrder(10, new int[]{1, 3, 5, 6});
		levels[26].addOrder(10, new int[]{2, 5, 10, 7, 3});
		levels[26].addOrder(10, new int[]{2, 6, 11, 5});
		levels[26].addOrder(10, new int[]{0, 5, 6, 4, 3});
		levels[26].addOrder(10, new int[]{2, 6, 3, 4});
		levels[26].addOrder(10, new int[]{0, 5, 11, 4});

		// Level 27
		levels[27].multiplier = 0.8f;
		levels[27].addOrder(9, new int[]{2, 10, 4, 11, 6});
		levels[27].addOrder(10, new int[]{1, 10, 3, 5, 4});
		levels[27].addOrder(10, new int[]{0, 10, 11, 4, 7});
		levels[27].addOrder(10, new int[]{1, 3, 11, 7});
		levels[27].addOrder(10, new int[]{0, 6, 3, 10});
		levels[27].addOrder(10, new int[]{2, 5, 4, 11});
		levels[27].addOrder(10, new int[]{0, 5, 10, 7});
		levels[27].addOrder(10, new int[]{2, 11, 6, 3, 4});

		// Level 28
		levels[28].multiplier = 0.8f;
		levels[28].addOrder(9, new int[]{2, 6, 11, 4, 7});
		levels[28].addOrder(10, new int[]{1, 4, 5, 7, 6});
		levels[28].addOrder(10, new int[]{2, 5, 7, 3, 6});
		levels[28].addOrder(10, new int[]{1, 4, 10, 6});
		levels[28].addOrder(10, new int[]{1, 6, 4, 11, 5});
		levels[28].addOrder(10, new int[]{1, 10, 7, 11});
		levels[28].addOrder(10, new int[]{1, 11, 5, 6});
		levels[28].addOrder(10, new int[]{1, 11, 4, 3, 10});

		// Level 29
		levels[29].multiplier = 0.8f;
		levels[29].addOrder(8, new int[]{2, 5, 4, 11, 7});
		levels[29].addOrder(9, new int[]{2, 7, 11, 3, 10});
		levels[29].addOrder(9, new int[]{0, 7, 3, 6});
		levels[29].addOrder(9, new int[]{0, 11, 7, 5, 10});
		levels[29].addOrder(9, new int[]{1, 3, 10, 6});
		levels[29].addOrder(9, new int[]{2, 7, 11, 5, 6});
		levels[29].addOrder(9, new int[]{0, 4, 11, 7});
		levels[29].addOrder(9, new int[]{1, 7, 5, 11, 10});

		// Level 30
		levels[30].multiplier = 0.8f;
		levels[30].addOrder(8, new int[]{0, 3, 10, 4, 6});
		// Value 9 first appears in this level.
		levels[30].addOrder(9, new int[]{0, 6, 4, 9});
		levels[30].addOrder(9, new int[]{0, 4, 10, 7});
		levels[30].addOrder(9, new int[]{1, 4, 6, 10, 5});
		levels[30].addOrder(9, new int[]{2, 7, 3, 10});
		levels[30].addOrder(9, new int[]{2, 6, 10, 9});
		levels[30].addOrder(9, new int[]{0, 3, 9, 7, 6});
		levels[30].addOrder(9, new int[]{0, 4, 7, 10});

		// Level 31
		levels[31].multiplier = 0.8f;
		levels[31].addOrder(8, new int[]{0, 7, 11, 3, 9});
		levels[31].addOrder(9, new int[]{1, 7, 4, 10});
		levels[31].addOrder(9, new int[]{0, 11, 10, 3});
		levels[31].addOrder(9, new int[]{2, 3, 6, 9, 10});
		levels[31].addOrder(9, new int[]{1, 9, 6, 4});
		levels[31].addOrder(9, new int[]{1, 10, 4, 3, 9});
		levels[31].addOrder(9, new int[]{2, 7, 11, 5});
		levels[31].addOrder(9, new int[]{0, 10, 9, 6});

		// Level 32
		levels[32].multiplier = 0.8f;
		levels[32].addOrder(8, new int[]{1, 9, 5, 10, 7});
		levels[32].addOrder(9, new int[]{2, 5, 7, 4, 9});
		levels[32].addOrder(9, new int[]{0, 7, 4, 10, 3});
		levels[32].addOrder(9, new int[]{2, 5, 7, 4});
		levels[32].addOrder(9, new int[]{1, 7, 4, 11});
		levels[32].addOrder(9, new int[]{1, 5, 6, 4});
		levels[32].addOrder(9, new int[]{1, 3, 6, 7});
		levels[32].addOrder(9, new int[]{1, 9, 7, 11, 4});

		// Level 33
		levels[33].multiplier = 0.8f;
		levels[33].addOrder(8, new int[]{1, 11, 7, 6, 4});
		levels[33].addOrder(9, new int[]{1, 9, 7, 5, 4});
		levels[33].addOrder(9, new int[]{0, 9, 10, 7, 4});
		levels[33].addOrder(9, new int[]{1, 5, 3, 9});
		levels[33].addOrder(9, new int[]{2, 6, 11, 5, 3});
		levels[33].addOrder(9, new int[]{1, 11, 9, 4});
		levels[33].addOrder(9, new int[]{2, 5, 11, 9});
		levels[33].addOrder(9, new int[]{2, 10, 4, 7, 3});

		// Level 34
		levels[34].multiplier = 0.8f;
		levels[34].addOrder(8, new int[]{1, 11, 9, 7, 10});
		levels[34].addOrder(9, new int[]{2, 5, 11, 4});
		levels[34].addOrder(9, new int[]{1, 7, 9, 3});
		levels[34].addOrder(9, new int[]{1, 11, 10, 6, 7});
		levels[34].addOrder(9, new int[]{0, 5, 3, 6});
		levels[34].addOrder(9, new int[]{0, 5, 7, 10, 9});
		levels[34].addOrder(9, new int[]{1, 3, 11, 6});
		levels[34].addOrder(9, new int[]{1, 11, 7, 5, 4});

		// Level 35
		levels[35].multiplier = 0.8f;
		levels[35].addOrder(8, new int[]{0, 11, 5, 10, 4});
		levels[35].addOrder(9, new int[]{2, 9, 5, 10});
		levels[35].addOrder(9, new int[]{1, 11, 4, 7});
		levels[35].addOrder(9, new int[]{1, 5, 10, 3, 6});
		levels[35].addOrder(9, new int[]{1, 7, 9, 11});
		levels[35].addOrder(9, new int[]{2, 11, 7, 10});
		levels[35].addOrder(9, new int[]{0, 7, 11, 5, 4});
		levels[35].addOrder(9, new int[]{0, 10, 9, 5});

		// Level 36
		levels[36].multiplier = 0.8f;
		levels[36].addOrder(8, new int[]{0, 6, 5, 10, 9});
		// Value 8 first appears in this level, so levels 36 to 44 draw on every value from 3
		// through 11.
		levels[36].addOrder(9, new int[]{1, 8, 4, 7, 11});
		levels[36].addOrder(9, new int[]{0, 9, 4, 7});
		levels[36].addOrder(9, new int[]{2, 5, 9, 6});
		levels[36].addOrder(9, new int[]{1, 4, 8, 11, 10});
		levels[36].addOrder(9, new int[]{0, 3, 7, 4, 11});
		levels[36].addOrder(9, new int[]{2, 9, 6, 4});
		levels[36].addOrder(9, new int[]{0, 3, 8, 6});

		// Level 37
		levels[37].multiplier = 0.8f;
		levels[37].addOrder(8, new int[]{0, 11, 10, 6, 7});
		levels[37].addOrder(9, new int[]{1, 3, 7, 6, 8});
		levels[37].addOrder(9, new int[]{1, 11, 7, 5, 10});
		levels[37].addOrder(9, new int[]{2, 11, 4, 6});
		levels[37].addOrder(9, new int[]{2, 8, 5, 4});
		levels[37].addOrder(9, new int[]{0, 11, 5, 10, 7});
		levels[37].addOrder(9, new int[]{0, 7, 10, 11});
		levels[37].addOrder(9, new int[]{0, 9, 5, 8, 11});

		// Level 38
		levels[38].multiplier = 0.8f;
		levels[38].addOrder(8, new int[]{2, 11, 10, 9, 6});
		levels[38].addOrder(9, new int[]{0, 8, 11, 6, 3});
		levels[38].addOrder(9, new int[]{1, 10, 7, 4, 3});
		levels[38].addOrder(9, new int[]{2, 4, 8, 5});
		levels[38].addOrder(9, new int[]{2, 7, 8, 11, 5});
		levels[38].addOrder(9, new int[]{0, 10, 5, 9});
		levels[38].addOrder(9, new int[]{2, 6, 3, 7});
		levels[38].addOrder(9, new int[]{2, 9, 7, 11, 6});

		// Level 39
		levels[39].multiplier = 0.8f;
		levels[39].addOrder(8, new int[]{2, 3, 10, 9, 7});
		levels[39].addOrder(9, new int[]{2, 11, 4, 8});
		levels[39].addOrder(9, new int[]{0, 4, 9, 6});
		levels[39].addOrder(9, new int[]{2, 8, 5, 11, 9});
		levels[39].addOrder(9, new int[]{1, 8, 10, 6});
		levels[39].addOrder(9, new int[]{1, 5, 9, 3, 6});
		levels[39].addOrder(9, new int[]{2, 6, 7, 3, 4});
		levels[39].addOrder(9, new int[]{2, 6, 3, 11, 4});

		// Level 40
		levels[40].multiplier = 0.8f;
		levels[40].addOrder(7, new int[]{1, 9, 11, 4, 3});
		levels[40].addOrder(8, new int[]{0, 7, 10, 11, 3});
		levels[40].addOrder(8, new int[]{1, 6, 8, 5});
		levels[40].addOrder(8, new int[]{0, 6, 11, 7, 9});
		levels[40].addOrder(8, new int[]{2, 4, 11, 10, 3});
		levels[40].addOrder(8, new int[]{0, 7, 5, 10, 11});
		levels[40].addOrder(8, new int[]{2, 7, 6, 10});
		levels[40].addOrder(8, new int[]{2, 11, 10, 9});

		// Level 41
		levels[41].multiplier = 0.8f;
		levels[41].addOrder(7, new int[]{0, 3, 5, 6, 4});
		levels[41].addOrder(8, new int[]{0, 11, 3, 8, 6});
		levels[41].addOrder(8, new int[]{0, 9, 3, 7, 5});
		levels[41].addOrder(8, new int[]{0, 9, 11, 3});
		levels[41].addOrder(8, new int[]{0, 5, 9, 10});
		levels[41].addOrder(8, new int[]{1, 6, 3, 8, 4});
		levels[41].addOrder(8, new int[]{1, 11, 8, 5});
		levels[41].addOrder(8, new int[]{0, 11, 8, 7, 3});

		// Level 42
		levels[42].multiplier = 0.8f;
		levels[42].addOrder(7, new int[]{1, 8, 4, 9, 7});
		levels[42].addOrder(8, new int[]{2, 6, 4, 5, 11});
		levels[42].addOrder(8, new int[]{2, 3, 11, 10, 8});
		levels[42].addOrder(8, new int[]{0, 9, 5, 7});
		levels[42].addOrder(8, new int[]{0, 9, 4, 5, 10});
		levels[42].addOrder(8, new int[]{1, 8, 3, 4});
		levels[42].addOrder(8, new int[]{0, 7, 9, 3});
		levels[42].addOrder(8, new int[]{1, 11, 4, 3, 6});

		// Level 43
		levels[43].multiplier = 0.8f;
		levels[43].addOrder(7, new int[]{0, 11, 8, 3, 6});
		levels[43].addOrder(8, new int[]{0, 11, 4, 9, 6});
		levels[43].addOrder(8, new int[]{1, 7, 11, 10, 9});
		levels[43].addOrder(8, new int[]{2, 6, 9, 8, 10});
		levels[43].addOrder(8, new int[]{2, 9, 3, 7, 8});
		levels[43].addOrder(8, new int[]{0, 5, 9, 8, 3});
		levels[43].addOrder(8, new int[]{2, 11, 7, 8, 9});
		levels[43].addOrder(8, new int[]{0, 7, 3, 6, 9});

		// Level 44
		levels[44].multiplier = 0.8f;
		// Final table, with the lowest first arguments of all: 6 for its first order and 7 for the
		// rest.
		levels[44].addOrder(6, new int[]{1, 4, 7, 8, 3});
		levels[44].addOrder(7, new int[]{2, 3, 7, 11, 5});
		levels[44].addOrder(7, new int[]{1, 7, 10, 11, 8});
		levels[44].addOrder(7, new int[]{2, 9, 11, 10, 4});
		levels[44].addOrder(7, new int[]{2, 5, 10, 8, 11});
		levels[44].addOrder(7, new int[]{1, 7, 9, 10, 6});
		levels[44].addOrder(7, new int[]{1, 3, 11, 6, 9});
		levels[44].addOrder(7, new int[]{2, 4, 8, 10, 3});
	}

	/**
	 * Resets only per-player state; the level tables and the fixed arrays are left as they are.
	 */
	public static void resetCareer() {
		points = 0;
		tokens = 0;
		rank = 1;
		profileName = "";
		profileNote = "";
		// If a caller has set progress to null, it is recreated with 45 slots so that the fill
		// loop below can run.
		if (progress == null) {
			progress = new LevelProgress[45];
		}
		coins = 0;

		for (int i = 0; i < progress.length; i++) {
			// Replaces every entry instead of clearing it, which is what makes progress[0]
			// non-null after any reset.
			progress[i] = new LevelProgress();
		}
		// Every oven starts locked at -1, and then oven 0 is set to type 0 afterwards. The order
		// matters, because doing the set first would have it overwritten by the loop.
		for (int i = 0; i < ovenTypes.length; i++) {
			ovenTypes[i] = -1;
		}

		ovenTypes[0] = 0;
		currentLevel = 0;
	}

	/**
	 * This always starts from resetCareer(). If no stored record exists, or it is empty, the
	 * career stays at its defaults, with rank 1, zero counters, only oven 0 unlocked, at type 0,
	 * and level 0 current.
	 */
	public static void load() {
		// Resetting first means a missing store, an empty record or a failed read all end at the
		// same defaults.
		resetCareer();
		// A null store means there is nothing to read, so the defaults set above stand.
		RecordStore store = RecordStore.openForReading("UserCareer");
		if (store == null) {
			return;
		}

		try {
			DataInputStream in = store.getInputStream();
			// Reads must follow exactly the order used by save(): rank, points, tokens, coins, 45
			// progress values, one int per ovenTypes entry, currentLevel, then the two UTF
			// strings. If available() reports nothing, the defaults from resetCareer() are kept.
			if (in != null && in.available() > 0) {
				// Fields are assigned as they are read, so a failure partway leaves old defaults
				// mixed with stored values until the catch block runs.
				rank = in.readInt();
				points = in.readInt();
				tokens = in.readInt();
				coins = in.readInt();
				for (int i = 0; i < progress.length; i++) {
					progress[i].value = in.readInt();
				}
				for (int i = 0; i < ovenTypes.length; i++) {
					ovenTypes[i] = in.readInt();
				}
				currentLevel = in.readInt();

				profileName = in.readUTF();
				profileNote = in.readUTF();
			}
			store.close();
		} catch (Exception ex) {
			// Any exception, such as the EOFException that readInt throws when the record is
			// shorter than the layout, for example one written with a different ovenTypes length,
			// discards the partly read values by resetting again.
			resetCareer();
		}
	}

	/**
	 * Writes 4 + 45 + 2 + 1 = 52 ints, which is 208 bytes, then the two strings, each as a
	 * two-byte length plus its bytes. With the empty default strings the record comes to 212
	 * bytes.
	 */
	public static void save() {
		// progress[0] is null only until the first reset, because resetCareer() fills every slot
		// in one pass, so checking slot 0 stands for the whole array.
		if (progress == null || progress[0] == null) {
			return;
		}
		// Returns without logging anything when the store cannot be opened.
		RecordStore store = RecordStore.openForWriting("UserCareer");
		if (store == null) {
			return;
		}

		try {
			DataOutputStream out = store.getOutputStream();
			out.writeInt(rank);
			out.writeInt(points);
			out.writeInt(tokens);
			out.writeInt(coins);
			// This write order is the layout load() depends on; reordering either side alone makes
			// every later field read from the wrong offset.
			for (int i = 0; i < progress.length; i++) {
				out.writeInt(progress[i].value);
			}
			for (int i = 0; i < ovenTypes.length; i++) {
				out.writeInt(ovenTypes[i]);
			}
			out.writeInt(currentLevel);

			out.writeUTF(profileName);
			out.writeUTF(profileNote);
			store.close();
		} catch (IOException ex) {
			// Only IOException is caught; the failure is logged and the method returns without
			// retrying.
			Log.print(16, "Career save error!!!");
		}
	}


	/**
	 * Stores the value as given; it reaches the record only on the next save().
	 */
	public static void setRank(int newRank) {
		rank = newRank;
	}

	public static int getRank() {
		return rank;
	}

	/**
	 * Adds weights[0] through weights[level] and skips the indices above level. For example, level
	 * 2 gives 0 + 2 + 2 = 4, level 0 gives 0, any negative level gives 0, and any level of 3 or
	 * more gives the full 6.
	 */
	public static int getWeightSumUpTo(int level) {
		int sum = 0;

		// The loop scans the whole table instead of indexing by level, so a level past the table's
		// end cannot read out of bounds.
		for (int w = 0; w < weights.length; w++) {
			if (w <= level) {
				sum += weights[w];
			}
		}

		return sum;
	}

	/**
	 * After a reset currentLevel is 0 and this returns 0; from level 3 through 44 it returns 6.
	 */
	public static int getCurrentWeightSum() {
		return getWeightSumUpTo(currentLevel);
	}
	
}
