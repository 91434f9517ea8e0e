/*
 * Hinted cards, added by the hint menu item and cleared by each recorded move, a new game or a
 * hint that finds nothing.
 */
package com.classic.solitaire;

import com.classic.solitaire.cards.Card;

import java.util.HashSet;

// Cards that a hint has already shown.
public final class Locks {

	private final HashSet<Card> cards = new HashSet<Card>();

	public boolean isLocked(Card card) {
		return cards.contains(card);
	}

	public void lock(Card card) {
		cards.add(card);
	}

	public void clear() {
		cards.clear();
	}
}
