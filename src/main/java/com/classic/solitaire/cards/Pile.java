/*
 * A board slot: an ordered list of cards, bottom first, plus an image view whose position every
 * card follows. Solitaire.moveCards appends a card to cards before calling place, so the list
 * already holds the card when place reads its index; moving the view through setX or setY drags
 * its cards along.
 */
package com.classic.solitaire.cards;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.classic.solitaire.Solitaire;

import java.util.ArrayList;

public final class Pile {

	// Loaded from the drawables when the app starts.
	public static Bitmap EMPTY_IMAGE, BACK_IMAGE, DEFAULT_IMAGE, RANK_2, RANK_3, RANK_4, RANK_5, RANK_6,
			RANK_7, RANK_8, RANK_9, RANK_10, RANK_11, RANK_12, RANK_13;

	public final int index;
	public final ArrayList<Card> cards = new ArrayList<Card>();
	public final ImageView view;

	public Pile(int index, ImageView view) {
		this.index = index;
		this.view = view;
		view.setTag(this);
		view.setImageBitmap(EMPTY_IMAGE);
	}

	/**
	 * The pile must not be empty, or ArrayList.get throws; cardBelowTop needs at least two cards.
	 */
	public Card topCard() {
		return cards.get(cards.size() - 1);
	}

	public Card cardBelowTop() {
		return cards.get(cards.size() - 2);
	}

	public Card cardAt(int i) {
		return cards.get(i);
	}

	public boolean isEmpty() {
		return cards.isEmpty();
	}

	/**
	 * Each card is placed again, since card positions derive from the pile view's coordinates.
	 */
	public void setX(float x) {
		view.setX(x);
		for (Card card : cards)
			place(card);
	}

	public void setY(float y) {
		view.setY(y);
		for (Card card : cards)
			place(card);
	}

	// A tableau pile fans its cards downward; every other pile stacks them.
	public void place(Card card) {
		card.view.setX(view.getX());
		// Piles below reserveIndex count as tableau: with CARD_WIDTH 80 the card at index 2 sits
		// 40 pixels below the pile's top edge.
		card.view.setY(view.getY() + (index < Solitaire.variant.reserveIndex ? cards.indexOf(card) * Card.CARD_WIDTH / 4 : 0));
	}
}
