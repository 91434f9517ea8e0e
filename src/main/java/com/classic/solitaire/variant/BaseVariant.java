package com.classic.solitaire.variant;

import android.widget.RelativeLayout;

import com.classic.solitaire.Solitaire;
import com.classic.solitaire.cards.Card;
import com.classic.solitaire.cards.Move;
import com.classic.solitaire.cards.Pile;

import java.util.ArrayList;

public abstract class BaseVariant {

	// What a card is matched against: the other colour (tableau) or the same suit (foundation).
	public enum Rule {
		TABLEAU, FOUNDATION
	}

	// Which way the ranks run: one lower (tableau) or one higher (foundation).
	public enum Source {
		TABLEAU, FOUNDATION
	}

	public enum Stack {
		TABLEAU
	}

	public int reserveIndex;
	public boolean hasReserve;
	public int deckCount;
	private int stockIndex;
	private int wasteIndex;

	public abstract void saveState();

	public abstract void restoreState();

	public abstract void layoutBoard(RelativeLayout parent);

	public abstract boolean isGameWon();

	public abstract void dealCards();

	public abstract void collectWaste();

	public abstract boolean hasReachedEnd();

	public abstract boolean canDropOn(Pile pile, Card card);

	public abstract boolean canPickUp(Card card);

	public abstract Move findHint();

	public abstract Pile findTargetPile(Card card);

	public abstract Move findAutoMove();

	public abstract int scoreMove(ArrayList<Card> cards, int[] fromPile, int[] toPile);

	public abstract void autoPlayToFoundation();

	protected final void setDeckCount(int count) {
		deckCount = count;
	}

	protected final void setStockIndex(int index) {
		stockIndex = index;
	}

	protected final void setWasteIndex(int index) {
		wasteIndex = index;
	}

	public final Pile stock() {
		return Solitaire.piles[stockIndex];
	}

	// Cards are a column wide and half as tall again; each row of the layout lies CARD_GAP plus half
	// a card width below the last, so CARD_GAP keeps an eighth of a card width between rows.
	protected final void layoutRow(RelativeLayout parent, int columns) {
		// On a board 720 wide with 8 columns, cards are 90 by 135 and CARD_GAP is 101.
		Card.CARD_WIDTH = parent.getWidth() / columns;
		Card.CARD_GAP = Card.CARD_WIDTH * 9 / 8;
		// Every child of parent, pile or card, gets the card size.
		for (int i = 0; i < parent.getChildCount(); i++)
			parent.getChildAt(i).setLayoutParams(new RelativeLayout.LayoutParams(Card.CARD_WIDTH, Card.CARD_WIDTH * 3 / 2));
	}

	protected final int measureGap(RelativeLayout parent, int cards, int gaps) {
		// Splits the width left over after the cards evenly: 720 wide, 7 cards of 96 and 6 gaps
		// give 8. gaps must not be zero.
		return (parent.getWidth() - cards * Card.CARD_WIDTH) / gaps;
	}

	// True on an empty pile; wrap lets king and ace follow each other.
	protected final boolean checkRule(Pile pile, Card card, Rule rule, Source source, boolean wrap) {
		// Callers that limit what an empty pile takes must check that before calling this.
		if (pile.isEmpty())
			return true;
		Card top = pile.topCard();
		int next = source == Source.TABLEAU ? top.rank - 1 : top.rank + 1;
		if (wrap)
			next = (next + 12) % 13 + 1;
		return card.rank == next && (rule == Rule.TABLEAU ? card.isRed() != top.isRed() : card.suit == top.suit);
	}

	// True when the card under card matches the pile's top card, so the move would change nothing.
	protected final boolean checkStack(Card card, Pile pile, Stack stack) {
		int i = card.pile.cards.indexOf(card);
		// A bottom card has nothing under it, so moving it is never pointless.
		if (i == 0)
			return false;
		Card under = card.pile.cardAt(i - 1);
		// pile must not be empty here.
		return under.rank == pile.topCard().rank && under.isRed() == pile.topCard().isRed();
	}
}
