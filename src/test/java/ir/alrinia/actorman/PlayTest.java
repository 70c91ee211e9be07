/*
 * Checks the puzzle flow: which level cells open, typing and erasing letters, the win with its
 * reward and progress, replays, and the two paid hints. Progress is kept as "id" (the highest open
 * item) and "Citem" (the level page) in the "data" preferences. Items are numbered page * 16 +
 * cell + 1, so 13 pages hold 208 items. The balance starts at 250.
 */
package ir.alrinia.actorman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class PlayTest extends AppTest {
	/**
	 * The id names of the on-screen keys; type looks each one up and taps every key whose label
	 * equals the wanted letter.
	 */
	private static final String KEYS = "zad sad se ghaf faf khain e ech khe he jim che sh s ey pe b l a t n m k g z ta zd r dz d v je";

	private static void type(TVPlayer player, String letters) {
		for (char letter : letters.toCharArray())
			for (String key : KEYS.split(" ")) {
				Button button = (Button) player.findViewById(player.getResources().getIdentifier(key, "id", player.getPackageName()));
				if (button.getText().toString().equals(String.valueOf(letter)))
					button.performClick();
			}
	}

	private static String slot(TVPlayer player, int index) {
		// Answer slots are views numbered from 5005, and slot 1 takes the answer's first letter,
		// as the hint test shows.
		return ((TextView) player.findViewById(5005 + index)).getText().toString();
	}

	private static boolean won(TVPlayer player) {
		return player.findViewById(R.id.result).getVisibility() == View.VISIBLE;
	}

	private static int coins() {
		// 250 is the balance the game starts with when none has been saved.
		return data().getInt("my_money", 250);
	}

	@Test
	public void anOpenCellOpensItsItemAndALockedOneDoesNot() {
		// With progress 18, page 1 holds item 18 at cell 1, which is open, and item 19 at cell 2,
		// which is still locked.
		data().edit().putInt("id", 18).putInt("Citem", 1).commit();
		MainActivity main = startMain();
		nextStarted();
		GridView grid = levelGrid(main, 1);
		assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.shadows).getVisibility());
		assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.shadows).getVisibility());
		// Reusing the open cell's view for the locked item must bring the lock shade back.
		View recycled = grid.getAdapter().getView(2, grid.getChildAt(1), grid);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.shadows).getVisibility());

		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertNull(nextStarted());
		assertEquals("باز نمیشه", ShadowToast.getTextOfLatestToast());

		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent puzzle = nextStarted();
		assertEquals(TVPlayer.class.getName(), screenOf(puzzle));
		assertEquals(18, puzzle.getIntExtra("item", 0));
		assertEquals(1, puzzle.getIntExtra("Citem", -1));
		assertTrue(main.isFinishing());
	}

	@Test
	public void theLastLevelOpensItsOwnItems() {
		data().edit().putInt("id", 208).putInt("Citem", 12).commit();
		Intent first = tapCell(0);
		// Page 12, cell 0 gives 12 * 16 + 0 + 1 = 193, and cell 15 gives 208, the last item.
		assertEquals(193, first.getIntExtra("item", 0));
		assertEquals(12, first.getIntExtra("Citem", -1));
		assertEquals(208, tapCell(15).getIntExtra("item", 0));
	}

	@Test
	public void typingTheAnswerWinsOnceAndBackCarriesTheWin() {
		TVPlayer player = play(17);
		shadowOf(Looper.getMainLooper()).idle();
		int screen = player.getResources().getDisplayMetrics().widthPixels;
		// Each key is an eighth of the screen width less 2 pixels.
		assertEquals(screen / 8 - 2, player.findViewById(R.id.e).getWidth());
		type(player, "هفده");
		assertTrue(won(player));
		assertEquals(PersianReshape.reshape("هفده"), ((TextView) player.findViewById(R.id.complate_text)).getText().toString());
		// A win moves progress from 17 to 18 and adds 2 coins; the page stays 1 because (18 - 1) /
		// 16 = 1.
		assertEquals(18, data().getInt("id", 1));
		assertEquals(1, data().getInt("Citem", 0));
		assertEquals(252, coins());

		player.onBackPressed();
		Intent back = nextStarted();
		assertEquals(MainActivity.class.getName(), screenOf(back));
		// Back from a won puzzle starts MainActivity with Win 1, while an unwon one sends 0.
		assertEquals(1, back.getIntExtra("Win", 0));
		Robolectric.buildActivity(MainActivity.class, back).setup();

		// Replaying item 17 once progress is 18 wins again but changes neither the progress nor
		// the balance.
		data().edit().putInt("Citem", 1).commit();
		TVPlayer again = Robolectric.buildActivity(TVPlayer.class, tapCell(0)).setup().get();
		type(again, "هفده");
		assertTrue(won(again));
		assertEquals(18, data().getInt("id", 1));
		assertEquals(252, coins());
	}

	@Test
	public void aWrongOrPartAnswerDoesNotWin() {
		TVPlayer player = play(2);
		// Typing the same letter twice fills both slots of item 2's answer without a win.
		type(player, "د");
		assertTrue(!won(player));
		type(player, "د");
		assertTrue(!won(player));
		player.onBackPressed();
		assertEquals(0, nextStarted().getIntExtra("Win", -1));
	}

	@Test
	public void aSlotTapGivesItsLetterBack() {
		TVPlayer player = play(2);
		type(player, "و");
		assertEquals(PersianReshape.reshape("و"), slot(player, 1));
		player.findViewById(5005 + 1).performClick();
		assertEquals(".", slot(player, 1));
		type(player, "دو");
		assertTrue(won(player));
	}

	@Test
	public void theGameStartsAndPlaysWhereNoSoundCanBePlayed() throws Exception {
		// A null media info leaves no sound playable, and the splash and the puzzle must still
		// work.
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		Robolectric.buildActivity(SplashScreen.class).setup();
		Thread.sleep(2500);
		assertEquals(MainActivity.class.getName(), screenOf(nextStarted()));
		TVPlayer player = play(2);
		type(player, "و");
		player.findViewById(5005 + 1).performClick();
		type(player, "دو");
		assertTrue(won(player));
	}

	@Test
	public void theLetterHintFillsTheNextSlotForEightCoins() {
		TVPlayer player = play(3);
		player.findViewById(R.id.help_circle).performClick();
		// e1_click is the letter hint. It fills slot 1 and costs 8, taking 250 to 242. The win
		// then adds 2, and a hint used after the win costs nothing, leaving 244.
		player.findViewById(R.id.e1_click).performClick();
		assertEquals(PersianReshape.reshape("س"), slot(player, 1));
		assertEquals(242, coins());
		type(player, "ه");
		assertTrue(won(player));
		player.findViewById(R.id.e1_click).performClick();
		assertEquals(244, coins());

		// With 7 coins, one under the price of 8, the hint fills nothing, keeps the balance and
		// shows the low-balance toast.
		data().edit().putInt("my_money", 7).commit();
		TVPlayer poor = play(4);
		poor.findViewById(R.id.e1_click).performClick();
		assertEquals(".", slot(poor, 3));
		assertEquals(7, coins());
		assertEquals("اعتبارتون کمه !", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theAnswerHintShowsTheAnswerForThirtyTwoCoins() {
		TVPlayer player = play(17);
		player.findViewById(R.id.help_circle).performClick();
		player.findViewById(R.id.e2_click).performClick();
		assertTrue(won(player));
		assertEquals(18, data().getInt("id", 1));
		assertEquals(1, data().getInt("Citem", 0));
		// A win by the answer hint costs 32 and brings no reward: 250 - 32 = 218.
		assertEquals(218, coins());

		// 31 coins is one short of the price, so the answer stays hidden and progress stays at 18.
		data().edit().putInt("my_money", 31).commit();
		TVPlayer poor = play(18);
		poor.findViewById(R.id.e2_click).performClick();
		assertTrue(!won(poor));
		assertEquals(18, data().getInt("id", 1));
		assertEquals(31, coins());
		assertEquals("اعتبارتون کمه !", ShadowToast.getTextOfLatestToast());
	}
}
