/*
 * Robolectric tests that build the activity, arrange boards with unrecorded mode-2 moves, then
 * drive it through card taps, pile-view clicks and menu items, checking piles, face state, the
 * title's score and toasts. They treat piles 0 to 3 as tableau, 4 as reserve, 5 to 8 as
 * foundations, 9 to 11 as waste and 12 as the stock. Game state lives in Solitaire's static
 * fields, which each new activity's onCreate replaces.
 */
package com.classic.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;

import com.classic.solitaire.cards.Card;
import com.classic.solitaire.cards.Pile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SolitaireTest {

	private ActivityController<Solitaire> controller;
	/**
	 * Refreshed by start, so after a restart it points at the current activity's piles.
	 */
	private Pile[] piles;

	@Before
	public void start() {
		// The tests rely on the global layout callback having dealt or restored a game once setup
		// returns.
		controller = Robolectric.buildActivity(Solitaire.class).setup();
		piles = Solitaire.piles;
	}

	// Suits: 0 spades, 1 hearts, 2 clubs, 3 diamonds.
	private static Card card(int rank, int suit) {
		// Mirrors the constructor's rank i % 13 + 1 and suit i / 13 % 4: card(8, 1), the 8♥, is
		// deck[20], since 20 % 13 + 1 = 8 and 20 / 13 = 1.
		return Solitaire.deck[suit * 13 + rank - 1];
	}

	// Clears the board into the stock, sets the base rank and lays face-up cards on a pile.
	private void clear(int baseRank) {
		// Mode 2 keeps the setup out of history, and moving into the stock turns every card face
		// down.
		Solitaire.moveCards(new ArrayList<Card>(Arrays.asList(Solitaire.deck)), piles[12], 2);
		Solitaire.saveInt(Solitaire.KEY_RANK, baseRank);
		// Runs after the rank is saved, so the variant sees the new base rank.
		Solitaire.variant.restoreState();
	}

	private void lay(int pile, Card... cards) {
		for (Card card : cards) {
			Solitaire.moveCard(card, piles[pile], 2);
			// Turned up explicitly, since moveCards only changes face state when the target is the
			// stock.
			card.turnFaceUp();
		}
	}

	/**
	 * A text snapshot of every pile, bottom card first with "?" after face-down cards, such as "0:
	 * 9♠ 8♥", so whole boards compare with one assertEquals.
	 */
	private static String board() {
		StringBuilder text = new StringBuilder();
		for (Pile pile : Solitaire.piles) {
			text.append(pile.index).append(':');
			for (Card card : pile.cards)
				text.append(' ').append(card).append(card.faceUp ? "" : "?");
			text.append('\n');
		}
		return text.toString();
	}

	private void tap(Card card) {
		// Reaches Solitaire.onClick through the listener each card view gets in onCreate.
		card.view.performClick();
	}

	private void menu(int item) {
		// Runs onOptionsItemSelected for the given item id.
		shadowOf(controller.get()).clickMenuItem(item);
	}

	@Test
	public void dealsAGame() throws Exception {
		System.out.print(board());
		for (int i = 0; i < 4; i++) {
			assertEquals(1, piles[i].cards.size());
			assertTrue(piles[i].topCard().faceUp);
		}
		// The reserve holds 13 cards with only its top one face up.
		assertEquals(13, piles[4].cards.size());
		assertTrue(piles[4].topCard().faceUp);
		assertFalse(piles[4].cardAt(11).faceUp);
		int rank = piles[5].topCard().rank;
		// Rank 1 shows DEFAULT_IMAGE; any other rank is looked up by field name, so rank 7 reads
		// RANK_7.
		Object image = rank == 1 ? Pile.DEFAULT_IMAGE : Pile.class.getField("RANK_" + rank).get(null);
		for (int i = 5; i < 9; i++)
			assertSame(image, ((BitmapDrawable) piles[i].view.getDrawable()).getBitmap());
		for (int i = 9; i < 12; i++)
			assertEquals(1, piles[i].cards.size());
		// 52 less 4 tableau, 13 reserve, 3 waste cards and one foundation card leaves 31.
		assertEquals(31, piles[12].cards.size());
		assertFalse(piles[12].topCard().faceUp);
		assertEquals("Score: 0", controller.get().getTitle());
	}

	// The rules that moves rest on, through taps where the app's tap sets them up.
	@Test
	public void buildRules() {
		clear(4);
		// An empty foundation takes only the base rank.
		assertTrue(Solitaire.variant.canDropOn(piles[6], card(4, 2)));
		assertFalse(Solitaire.variant.canDropOn(piles[6], card(5, 2)));
		// Foundations wrap from king to ace in one suit, tableau piles from ace to king in the
		// other colour.
		lay(7, card(13, 1));
		assertTrue(Solitaire.variant.canDropOn(piles[7], card(1, 1)));
		assertFalse(Solitaire.variant.canDropOn(piles[7], card(1, 3)));
		lay(0, card(1, 0));
		assertTrue(Solitaire.variant.canDropOn(piles[0], card(13, 1)));
		assertFalse(Solitaire.variant.canDropOn(piles[0], card(13, 2)));
		// The reserve accepts no drop, even when empty.
		assertFalse(Solitaire.variant.canDropOn(piles[4], card(13, 1)));

		// A picked-up stack is kept off the foundations; the same card alone builds there.
		clear(4);
		lay(5, card(4, 1));
		lay(0, card(5, 1), card(9, 0));
		lay(1, card(13, 2));
		lay(2, card(13, 3));
		lay(3, card(13, 0));
		// 5♥ carries 9♠, so pickedUp is 2, canBuild fails and 5♥ has no foundation or king to go
		// to.
		tap(card(5, 1));
		assertSame(piles[0], card(5, 1).pile);
		Solitaire.moveCard(card(9, 0), piles[12], 2);
		// Alone, pickedUp is 1 and 5♥ builds on 4♥.
		tap(card(5, 1));
		assertSame(piles[5], card(5, 1).pile);
	}

	@Test
	public void pointlessMovesAndCoveredWasteCardsStay() {
		clear(1);
		lay(0, card(9, 0), card(8, 1));
		lay(1, card(9, 2));
		lay(2, card(13, 3));
		lay(3, card(13, 1));
		// 8♥ already lies on a black nine.
		assertNull(Solitaire.variant.findTargetPile(card(8, 1)));
		Solitaire.moveCard(card(9, 0), piles[12], 2);
		// With the nine gone, 8♥ finds the black 9♣ on pile 1.
		assertSame(piles[1], Solitaire.variant.findTargetPile(card(8, 1)));

		lay(9, card(4, 2));
		lay(10, card(5, 2));
		lay(11, card(6, 2));
		// Only the top card of the last non-empty waste pile is movable; once 6♣ leaves, 5♣ is.
		assertTrue(card(6, 2).isMovable());
		assertFalse(card(5, 2).isMovable());
		Solitaire.moveCard(card(6, 2), piles[12], 2);
		assertTrue(card(5, 2).isMovable());
		assertFalse(card(4, 2).isMovable());
	}

	@Test
	public void drawsThreeFromAStockOfTwoRecyclesAndUndoes() {
		// Leaves two stock cards by moving the rest to the reserve unrecorded.
		while (piles[12].cards.size() > 2)
			Solitaire.moveCard(piles[12].topCard(), piles[4], 2);
		String dealt = board();
		Card a = piles[9].topCard(), b = piles[10].topCard(), c = piles[11].topCard();
		Card x = piles[12].cardAt(0), y = piles[12].topCard();
		// The draw merges the old waste tops onto pile 9, then deals y to pile 10 and x to pile
		// 11, the stock's top first.
		tap(y);
		assertEquals(Arrays.asList(a, b, c), piles[9].cards);
		assertEquals(Arrays.asList(y), piles[10].cards);
		assertEquals(Arrays.asList(x), piles[11].cards);
		assertTrue(piles[12].isEmpty());
		// The empty stock's view recycles the waste face down, its oldest card on top.
		piles[12].view.performClick();
		assertEquals(Arrays.asList(x, y, c, b, a), piles[12].cards);
		assertFalse(a.faceUp);
		menu(Solitaire.UNDO);
		assertEquals(Arrays.asList(a, b, c), piles[9].cards);
		// The first undo reverses the recycle as one entry; the second reverses the draw, putting
		// back face state as well, since undo turns up any card not returned to the stock.
		menu(Solitaire.UNDO);
		assertEquals(dealt, board());
	}

	@Test
	public void tapMovesACardThenFillsFromTheReserveAndScores() {
		clear(1);
		lay(0, card(9, 0));
		// Q♦ lies face down under K♣.
		Solitaire.moveCard(card(12, 3), piles[4], 2);
		lay(4, card(13, 2));
		lay(9, card(5, 2));
		lay(11, card(8, 1));
		String before = board();
		// A face-down card is not movable, so the tap changes nothing.
		tap(card(12, 3));
		assertEquals(before, board());

		// 8♥ goes onto 9♠; the emptied tableau piles 1 and 2 then take K♣ and the turned-up Q♦
		// from the reserve, and 5♣ shifts from waste pile 9 to pile 11.
		tap(card(8, 1));
		assertSame(piles[0], card(8, 1).pile);
		assertEquals(Arrays.asList(card(13, 2)), piles[1].cards);
		assertEquals(Arrays.asList(card(12, 3)), piles[2].cards);
		assertTrue(card(12, 3).faceUp);
		assertEquals(Arrays.asList(card(5, 2)), piles[11].cards);
		// The 90 is what History.push summed from scoreMove over the recorded moves this one tap
		// set off.
		assertEquals("Score: 90", controller.get().getTitle());
	}

	@Test
	public void autoPlayFinishesAndWinsTheGame() {
		clear(1);
		for (int suit = 0; suit < 4; suit++)
			for (int rank = 13; rank > 1; rank--)
				lay(suit, card(rank, suit));
		// The aces lie face down in the stock: none is turned up or offered to the auto player.
		assertNull(Solitaire.variant.findAutoMove());
		for (Card ace : piles[12].cards)
			assertFalse(ace.faceUp);
		lay(1, card(1, 1));
		lay(2, card(1, 2));
		lay(3, card(1, 3));
		lay(4, card(1, 0));
		// Tapping A♠ on the reserve starts the foundations; auto play moves the rest until
		// isGameWon holds.
		tap(card(1, 0));
		assertTrue(Solitaire.variant.isGameWon());
		assertEquals("Game won!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hintOffersEachMoveOnceThenSaysNoneIsLeft() {
		clear(1);
		lay(0, card(9, 0));
		lay(1, card(8, 1));
		lay(2, card(1, 3));
		lay(3, card(2, 2));
		// The reserve's hidden bottom card fits on the nine but is never offered.
		Solitaire.moveCard(card(8, 3), piles[4], 2);
		lay(4, card(13, 2));
		menu(Solitaire.HINT);
		assertEquals("8♥ can go to pile 0", ShadowToast.getTextOfLatestToast());
		// The base rank goes to a foundation, not onto the two.
		menu(Solitaire.HINT);
		assertEquals("A♦ can go to pile 5", ShadowToast.getTextOfLatestToast());
		// Both moves are locked now, so findHint returns null, which clears the locks and toasts.
		menu(Solitaire.HINT);
		assertEquals("No move left", ShadowToast.getTextOfLatestToast());
		menu(Solitaire.HINT);
		// With the locks cleared, the cycle starts again from the first move.
		assertEquals("8♥ can go to pile 0", ShadowToast.getTextOfLatestToast());
		// A recorded move, here a draw of three court cards, clears the locks too.
		tap(piles[12].topCard());
		menu(Solitaire.HINT);
		assertEquals("8♥ can go to pile 0", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newGameDealsByTheDrawSetting() {
		// Set nonzero so the new game's reset to 0 shows in the title.
		Solitaire.score = 50;
		RoboMenu options = new RoboMenu();
		controller.get().onCreateOptionsMenu(options);
		controller.get().onPrepareOptionsMenu(options);
		// No draw setting is saved yet, so readBool falls back to DEFAULT_DRAW, 1, and the item is
		// checked.
		assertTrue(options.findItem(Solitaire.DRAW_THREE).isChecked());
		// Saves 0, since the checked state flips.
		menu(Solitaire.DRAW_THREE);
		controller.get().onPrepareOptionsMenu(options);
		assertFalse(options.findItem(Solitaire.DRAW_THREE).isChecked());
		menu(Solitaire.NEW_GAME);
		assertEquals("Score: 0", controller.get().getTitle());
		assertTrue(piles[9].isEmpty());
		assertTrue(piles[10].isEmpty());
		// Drawing one deals a single waste card: 52 less 4, 13 and one foundation card leaves 34,
		// one goes to pile 11 and 33 stay.
		assertEquals(33, piles[12].cards.size());
		tap(piles[12].topCard());
		// One tap draws one card onto pile 11.
		assertEquals(2, piles[11].cards.size());
	}

	@Test
	public void resumesTheSavedGame() {
		// Changes the board so the saved state differs from a fresh deal.
		tap(piles[12].topCard());
		String saved = board();
		CharSequence title = controller.get().getTitle();
		// onPause saves each card as ((pile * 64) + place) * 2 + face: the fourth card, face down
		// in the stock, gives (12 * 64 + 3) * 2 = 1542, and restore reads back place 1542 >> 1 %
		// 64 = 3 and pile 1542 >> 7 = 12.
		controller.pause().stop().destroy();
		// The new activity finds KEY_CARD0 saved, so its layout pass restores instead of dealing.
		start();
		assertEquals(saved, board());
		assertEquals(title, controller.get().getTitle());
		// The empty foundation still takes pile 5's card, so the base rank survived the restart.
		assertTrue(Solitaire.variant.canDropOn(piles[6], piles[5].cardAt(0)));
	}
}
