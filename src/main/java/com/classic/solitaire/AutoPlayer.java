package com.classic.solitaire;

import com.classic.solitaire.cards.Move;

public final class AutoPlayer {

	/**
	 * True only while run is playing moves.
	 */
	public boolean busy;

	// Plays the variant's auto moves, each recorded, until there is none.
	public void run() {
		busy = true;
		Move move;
		// Stops only when the variant finds no move; each move is recorded and scored on its own.
		while ((move = Solitaire.variant.findAutoMove()) != null)
			Solitaire.moveCard(move.card, move.pile);
		busy = false;
	}
}
