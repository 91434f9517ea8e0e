/*
 * Pairs a card with a target pile, for hints and auto play.
 */
package com.classic.solitaire.cards;

public final class Move {

	public final Card card;
	public final Pile pile;

	public Move(Card card, Pile pile) {
		this.card = card;
		this.pile = pile;
	}
}
