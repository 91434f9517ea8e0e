package com.classic.solitaire;

import com.classic.solitaire.cards.Card;
import com.classic.solitaire.cards.Pile;

import java.util.ArrayList;

public final class History {

	/**
	 * Parallel lists: entry n holds the moved cards and, at the same positions, the pile each card
	 * came from.
	 */
	private final ArrayList<ArrayList<Card>> cards = new ArrayList<ArrayList<Card>>();
	private final ArrayList<ArrayList<Pile>> origins = new ArrayList<ArrayList<Pile>>();

	// Keeps one undoable entry, scores it and clears the hint locks. An empty list keeps nothing.
	public void push(ArrayList<Card> movedCards, ArrayList<Pile> movedFrom) {
		if (movedCards.isEmpty())
			return;
		cards.add(movedCards);
		origins.add(movedFrom);
		// Read after the move, so card.pile is already each card's destination.
		int[] fromPile = new int[movedCards.size()];
		int[] toPile = new int[movedCards.size()];
		for (int i = 0; i < fromPile.length; i++) {
			fromPile[i] = movedFrom.get(i).index;
			toPile[i] = movedCards.get(i).pile.index;
		}
		Solitaire.score += Solitaire.variant.scoreMove(movedCards, fromPile, toPile);
		Solitaire.locks.clear();
	}

	// Moves the newest entry's cards, first to last, back where they came from.
	public void undo() {
		if (cards.isEmpty())
			return;
		ArrayList<Card> movedCards = cards.remove(cards.size() - 1);
		ArrayList<Pile> movedFrom = origins.remove(origins.size() - 1);
		for (int i = 0; i < movedCards.size(); i++) {
			// Mode 2, so the undo is neither recorded nor scored again.
			Solitaire.moveCard(movedCards.get(i), movedFrom.get(i), 2);
			// moveCards turns cards going to the stock face down; any other origin gets them face
			// up.
			if (movedFrom.get(i) != Solitaire.variant.stock())
				movedCards.get(i).turnFaceUp();
		}
	}
}
