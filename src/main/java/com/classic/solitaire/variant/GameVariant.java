/*
 * Runs a solitaire variant with a fixed pile layout in the shared Solitaire.piles array: indices
 * 0–3 are tableau piles, 4 is a reserve, 5–8 are foundations, 9–11 are three waste spots and 12 is
 * the stock. A base rank, taken from the first card dealt to a foundation, is kept in one field
 * and persisted across sessions. dealCards fills the board, and collectWaste either draws from the
 * stock or, once the stock is empty, returns the whole waste to it. The rule, hint, auto-move and
 * scoring methods all rely on those index ranges and on the base rank.
 */
package com.classic.solitaire.variant;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.classic.solitaire.cards.Card;
import com.classic.solitaire.cards.Move;
import com.classic.solitaire.cards.Pile;
import com.classic.solitaire.Solitaire;

import java.util.ArrayList;

public final class GameVariant extends BaseVariant {

	/**
	 * Base rank that every empty foundation accepts; it is set by dealCards, persisted by
	 * saveState and restoreState, and 0 until a deal or restore happens.
	 */
	private int rank;

	/**
	 * Thirteen piles are allocated here, and the stock, waste and reserve indices fix the layout
	 * that every other method assumes.
	 */
	public GameVariant() {
		setDeckCount(1);
		Solitaire.piles = new Pile[13];
		setStockIndex(12);
		setWasteIndex(9);
		reserveIndex = 4;
		hasReserve = true;
	}

	@Override
	public final void saveState() {
		Solitaire.saveInt(Solitaire.KEY_RANK, rank);
	}

	@Override
	public final void restoreState() {
		// With no saved value this yields 0, which refreshFoundationImages maps to DEFAULT_IMAGE.
		rank = Solitaire.loadInt(Solitaire.KEY_RANK, 0);
	}

	@Override
	public final void layoutBoard(RelativeLayout parent) {
		layoutRow(parent, 8);
		int availableGap = measureGap(parent, 7, 8);
		// Leftmost of seven card slots centred on the middle slot (half a card plus three cards
		// and three gaps left of centre), so the four foundations fill the first four of those
		// slots.
		int x = (parent.getWidth() / 2) - (Card.CARD_WIDTH / 2) - (Card.CARD_WIDTH * 3) - (availableGap * 3);
		int k, i, m;
		for (i = 0; i < 4; i++) {
			Solitaire.piles[i + 5].setX(x + (availableGap * i) + (Card.CARD_WIDTH * i));
			Solitaire.piles[i + 5].view.setY((Card.CARD_WIDTH / 2) + 1);
		}
		// The three waste spots overlap, each shifted by half a card width, so they appear as one
		// fan starting two gaps and three card widths from the right edge.
		x = parent.getWidth() - (availableGap * 2) - (Card.CARD_WIDTH * 3);
		for (i = 0; i < 3; i++) {
			Solitaire.piles[i + 9].setX(x + (Card.CARD_WIDTH / 2) * i);
			Solitaire.piles[i + 9].view.setY((Card.CARD_WIDTH / 2) + 1);
		}

		// The stock sits one card width plus a gap right of the last waste spot, and the reserve
		// is placed directly below the stock.
		Solitaire.piles[12].setX(Solitaire.piles[11].view.getX() + Card.CARD_WIDTH + availableGap);
		Solitaire.piles[12].setY(Solitaire.piles[11].view.getY());
		Solitaire.piles[4].setX(Solitaire.piles[12].view.getX());
		Solitaire.piles[4].setY(Solitaire.piles[12].view.getY() + Card.CARD_GAP + (Card.CARD_WIDTH / 2));

		// Tableau piles reuse the foundation x positions and sit one card gap plus half a card
		// below the foundation row, measured from pile 7.
		x = (parent.getWidth() / 2) - (Card.CARD_WIDTH / 2) - (Card.CARD_WIDTH * 3) - (availableGap * 3);
		for (k = 0; k < 4; k++) {
			Solitaire.piles[k].setX(x + (availableGap * k) + (Card.CARD_WIDTH * k));
			Solitaire.piles[k].setY(Solitaire.piles[7].view.getY() + Card.CARD_GAP + (Card.CARD_WIDTH / 2));
		}

		for (m = 9; m < 12; m++)
			Solitaire.piles[m].view.setImageBitmap(Pile.EMPTY_IMAGE);
		Solitaire.piles[12].view.setImageBitmap(Pile.BACK_IMAGE);

		// The saved base rank must be restored before the foundation placeholders are drawn,
		// otherwise they would show the image for a stale or zero rank.
		restoreState();
		refreshFoundationImages();
	}

	@Override
	public final boolean isGameWon() {
		// Won once every foundation holds a full suit of 13 cards.
		for (int i = 5; i <= 8; i++)
			if (Solitaire.piles[i].cards.size() != 13)
				return false;

		return true;
	}

	private void refreshFoundationImages() {
		Bitmap image;
		// Ranks 2 to 13 get their own placeholder image; any other value, including 0 and 1, falls
		// back to DEFAULT_IMAGE.
		switch (rank) {
		case 2:
			image = Pile.RANK_2;
			break;
		case 3:
			image = Pile.RANK_3;
			break;
		case 4:
			image = Pile.RANK_4;
			break;
		case 5:
			image = Pile.RANK_5;
			break;
		case 6:
			image = Pile.RANK_6;
			break;
		case 7:
			image = Pile.RANK_7;
			break;
		case 8:
			image = Pile.RANK_8;
			break;
		case 9:
			image = Pile.RANK_9;
			break;
		case 10:
			image = Pile.RANK_10;
			break;
		case 11:
			image = Pile.RANK_11;
			break;
		case 12:
			image = Pile.RANK_12;
			break;
		case 13:
			image = Pile.RANK_13;
			break;
		default:
			image = Pile.DEFAULT_IMAGE;
			break;
		}

		for (int i = 5; i < 9; i++)
			Solitaire.piles[i].view.setImageBitmap(image);
	}

	@Override
	public final void dealCards() {
		// The current draw preference is copied into KEY_DRAW_THREE, so the draw mode chosen at
		// deal time stays fixed for the rest of the game.
		Solitaire.saveInt(Solitaire.KEY_DRAW_THREE, Solitaire.loadInt(Solitaire.KEY_DRAW, Solitaire.DEFAULT_DRAW));
		for (int i = 0; i < 4; i++) {
			Solitaire.moveCard(stock().topCard(), Solitaire.piles[i], 2);
			Solitaire.piles[i].topCard().turnFaceUp();
		}

		// Thirteen cards go to the reserve and only its top card is turned face up.
		for (int i = 0; i < 13; i++)
			Solitaire.moveCard(stock().topCard(), Solitaire.piles[4], 2);
		Solitaire.piles[4].topCard().turnFaceUp();

		Solitaire.moveCard(stock().topCard(), Solitaire.piles[5], 2);
		Solitaire.piles[5].topCard().turnFaceUp();
		// The first foundation card fixes the base rank for the whole game.
		rank = Solitaire.piles[5].topCard().rank;
		refreshFoundationImages();

		// In draw-three mode one face-up card lands on each of the three waste spots; otherwise a
		// single card goes to the last spot.
		if (Solitaire.readBool(Solitaire.KEY_DRAW_THREE, Solitaire.DEFAULT_DRAW)) {
			for (int i = 0; i < 3; i++) {
				Solitaire.moveCard(stock().topCard(), Solitaire.piles[i + 9], 2);
				Solitaire.piles[i + 9].topCard().turnFaceUp();
			}
		} else {
			Solitaire.moveCard(stock().topCard(), Solitaire.piles[11], 2);
			Solitaire.piles[11].topCard().turnFaceUp();
		}
	}

	@Override
	public final void collectWaste() {
		int cardCount;
		ArrayList<Card> wasteCardsInvolved;
		final boolean isDrawThree = Solitaire.readBool(Solitaire.KEY_DRAW_THREE, Solitaire.DEFAULT_DRAW);

		if (stock().cards.size() > 0) {
			if (isDrawThree) {
				// Three cards are drawn, or what is left when fewer remain.
				cardCount = Math.min(3, stock().cards.size());
				final ArrayList<Card> priorWasteCards = new ArrayList<Card>();
				final ArrayList<Pile> priorWastePiles = new ArrayList<Pile>();
				ArrayList<Card> tempWasteCards = new ArrayList<Card>();
				ArrayList<Pile> tempWastePiles = new ArrayList<Pile>();

				// Cards on spots 10 and 11 are folded back onto spot 9, and each card is recorded
				// with the spot it came from, so that history can send it back.
				while (!Solitaire.piles[10].isEmpty()) {
					tempWasteCards.add(Solitaire.piles[10].topCard());
					tempWastePiles.add(Solitaire.piles[10]);
					Solitaire.moveCard(Solitaire.piles[10].topCard(), Solitaire.piles[9], 2);
				}

				while (!Solitaire.piles[11].isEmpty()) {
					tempWasteCards.add(Solitaire.piles[11].topCard());
					tempWastePiles.add(Solitaire.piles[11]);
					Solitaire.moveCard(Solitaire.piles[11].topCard(), Solitaire.piles[9], 2);
				}

				// Restore original order
				for (int i = 0; i < tempWasteCards.size(); i++) {
					priorWasteCards.add(tempWasteCards.get(tempWasteCards.size() - 1 - i));
					priorWastePiles.add(tempWastePiles.get(tempWasteCards.size() - 1 - i));
				}
				// Together with the loop above, this leaves both temp lists in reverse order of
				// how the cards were gathered.
				for (int i = 0; i < tempWasteCards.size(); i++) {
					tempWasteCards.set(i, priorWasteCards.get(i));
					tempWastePiles.set(i, priorWastePiles.get(i));
				}

				// Draw the next cards from the stock
				for (int i = 0; i < cardCount; i++) {
					tempWasteCards.add(stock().topCard());
					tempWastePiles.add(stock());
					Solitaire.moveCard(stock().topCard(), Solitaire.piles[9], 2);
					Solitaire.piles[9].topCard().turnFaceUp();
				}

				// The count is taken before the re-spread. For example, if spot 9 holds C, spot 10
				// holds A and spot 11 holds B, drawing X Y Z gives C A B X Y Z on spot 9; Y then
				// moves to spot 10 and Z to spot 11, leaving X, Y and Z visible.
				int spot9CardCount = Solitaire.piles[9].cards.size();
				if (spot9CardCount > 1) {
					// Pick up top, set card "below top" aside
					Solitaire.moveCard(Solitaire.piles[9].cardBelowTop(), Solitaire.piles[10], 2);
					// A card already recorded, for example one just drawn, keeps its first
					// recorded source instead of being listed twice.
					if (!tempWasteCards.contains(Solitaire.piles[10].topCard())) {
						tempWasteCards.add(Solitaire.piles[10].topCard());
						tempWastePiles.add(Solitaire.piles[9]);
					}
				}
				if (spot9CardCount > 0) {
					// Pick up last card, pile it on waste spot 11
					Solitaire.moveCard(Solitaire.piles[9].topCard(), Solitaire.piles[11], 2);
					if (!tempWasteCards.contains(Solitaire.piles[11].topCard())) {
						tempWasteCards.add(Solitaire.piles[11].topCard());
						tempWastePiles.add(Solitaire.piles[9]);
					}
				}

				// Restore order of waste spots; bring top 2 cards to front
				if (!Solitaire.piles[10].isEmpty())
					Solitaire.piles[10].topCard().view.bringToFront();
				if (!Solitaire.piles[11].isEmpty())
					Solitaire.piles[11].topCard().view.bringToFront();

				// The recorded list is reversed once more before being pushed, so all cards of
				// this draw form one history entry.
				priorWasteCards.clear();
				priorWastePiles.clear();
				for (int i = 0; i < tempWasteCards.size(); i++) {
					priorWasteCards.add(tempWasteCards.get(tempWasteCards.size() - 1 - i));
					priorWastePiles.add(tempWastePiles.get(tempWasteCards.size() - 1 - i));
				}

				Solitaire.history.push(priorWasteCards, priorWastePiles);

			} else {
				// Draw-one mode places each drawn card on the last waste spot only.
				Solitaire.moveCard(stock().topCard(), Solitaire.piles[11]);
				Solitaire.piles[11].topCard().turnFaceUp();
			}

		} else {
			// Collecting waste is a special case, where one move takes
			// multiple cards from multiple piles
			if ((Solitaire.piles[9].cards.size() != 0) || (Solitaire.piles[10].cards.size() != 0)
					|| (Solitaire.piles[11].cards.size() != 0)) {

				// Cards are gathered spot by spot from 9 to 11, bottom to top of each spot.
				wasteCardsInvolved = new ArrayList<Card>();

				for (int i = 0; i < Solitaire.piles[9].cards.size(); i++)
					wasteCardsInvolved.add(Solitaire.piles[9].cardAt(i));
				for (int i = 0; i < Solitaire.piles[10].cards.size(); i++)
					wasteCardsInvolved.add(Solitaire.piles[10].cardAt(i));
				for (int i = 0; i < Solitaire.piles[11].cards.size(); i++)
					wasteCardsInvolved.add(Solitaire.piles[11].cardAt(i));

				// Reversed, so the uppermost card of spot 11 comes first when the waste is moved
				// back to the stock as one multi-card move.
				ArrayList<Card> reverseWasteCardsInvolved = new ArrayList<Card>();
				for (int i = 0; i < wasteCardsInvolved.size(); i++)
					reverseWasteCardsInvolved.add(wasteCardsInvolved.get(wasteCardsInvolved.size() - 1 - i));

				Solitaire.moveCards(reverseWasteCardsInvolved, stock(), 3);
			}
		}
	}

	@Override
	public final boolean hasReachedEnd() {
		// The end is reached only if the waste spots and the stock are all empty.
		for (int i = 9; i < 13; i++)
			if (!Solitaire.piles[i].isEmpty())
				return false;

		// Each tableau pile must rest on the rank just below the base rank, wrapping around: base
		// 5 needs a 4, and base 1 needs a 13.
		int topCardRank = (rank == 1 ? 13 : rank - 1);
		for (int i = 0; i < 4; i++)
			if (Solitaire.piles[i].isEmpty() || Solitaire.piles[i].cardAt(0).rank != topCardRank)
				return false;

		return Solitaire.piles[4].isEmpty();
	}

	@Override
	public final boolean canDropOn(final Pile pile, final Card card) {
		boolean result = false;

		// The reserve accepts no drops, and piles 9 and above leave the result false.
		if (pile.index != 4) { /* reserve */

			if (pile.index < 4) { /* tableau piles */
				result = checkRule(pile, card, Rule.TABLEAU, Source.TABLEAU, true);

			} else if (pile.index < 9) { /* foundation piles (an empty one takes
									 * the base rank) */

				if (Solitaire.options.canBuild()) {
					// An empty foundation takes only a card of the base rank; building on a
					// foundation at all depends on options.canBuild().
					if (pile.isEmpty())
						result = card.rank == rank;
					else
						result = checkRule(pile, card, Rule.FOUNDATION, Source.FOUNDATION, true);
				}
			}
		}

		return result;
	}

	@Override
	public final boolean canPickUp(final Card card) {
		// Only the uppermost occupied waste spot can give a card: spot 10 needs spot 11 empty, and
		// spot 9 needs both 10 and 11 empty. Cards on any other pile pass this check.
		return (card.pile.index != 9 && card.pile.index != 10 || Solitaire.piles[11].isEmpty())
				&& (card.pile.index != 9 || Solitaire.piles[10].isEmpty());
	}

	@Override
	public final Move findHint() {
		// Phase 1 : calculate
		// a) moving a whole tableau or reserve pile onto a tableau pile and
		// b) moving a tableau or reserve top card to a foundation
		for (int i = 0; i <= 4; i++) {
			// Phase 1 looks first for a whole-pile move by its bottom card onto another tableau
			// pile, then for a top-card move to a foundation, and returns the first match.
			if (!Solitaire.piles[i].isEmpty()) {
				final Card card = Solitaire.piles[i].cardAt(0);
				if (!Solitaire.locks.isLocked(card)) {
					// A tableau or reserve pile whose bottom card is the base rank is not offered
					// as a whole-pile move, because that card belongs on a foundation, nor is one
					// whose bottom card is face down.
					if (card.rank != rank && card.faceUp) {
						for (int j = 0; j <= 3; j++)
							if (j != i && card.fitsOn(Solitaire.piles[j]))
								return new Move(card, Solitaire.piles[j]);
					}
				}

				final Card topCard = Solitaire.piles[i].topCard();
				if (!Solitaire.locks.isLocked(topCard)) {
					for (int j = 5; j <= 8; j++)
						if (topCard.fitsOn(Solitaire.piles[j]))
							return new Move(topCard, Solitaire.piles[j]);
				}
			}
		}

		// Phase 2 : calculate top waste pile card to tableau or foundation move
		for (int i = 0; i < 3; i++) {
			// exclude cases where there are other cards in the
			// waste pile that cover the top waste pile card
			if ((i >= 2 || Solitaire.piles[11].isEmpty()) && (i != 0 || Solitaire.piles[10].isEmpty())) {
				// For example, with spot 11 occupied only i = 2 is checked; with only spot 10
				// occupied, i = 1 and i = 2 qualify.
				if (Solitaire.piles[i + 9].cards.size() > 0
						&& !Solitaire.locks.isLocked(Solitaire.piles[i + 9].topCard())) {
					// Tableau targets are tried before foundations, and null is returned when
					// neither phase finds a move.
					for (int j = 0; j <= 3; j++)
						if (Solitaire.piles[i + 9].topCard().fitsOn(Solitaire.piles[j]))
							return new Move(Solitaire.piles[i + 9].topCard(), Solitaire.piles[j]);
					for (int j = 5; j <= 8; j++)
						if (Solitaire.piles[i + 9].topCard().fitsOn(Solitaire.piles[j]))
							return new Move(Solitaire.piles[i + 9].topCard(), Solitaire.piles[j]);
				}
			}
		}

		return null;
	}

	@Override
	public final Pile findTargetPile(final Card card) {
		// Foundations are offered first, but only for a movable card that is not already on a
		// foundation.
		if (card.isMovable() && (card.pile.index < 5 || card.pile.index > 8)) {
			for (int i = 5; i < 9; i++)
				if (card.pile.index != i && card.fitsOn(Solitaire.piles[i]))
					return Solitaire.piles[i];
		}
		// Non-empty tableau piles come next; for a card taken from a tableau pile, a target is
		// skipped when checkStack with Stack.TABLEAU holds.
		for (int i = 0; i < 4; i++)
			if (!Solitaire.piles[i].isEmpty() && card.pile.index != i && (card.pile.index >= 4 || !checkStack(card, Solitaire.piles[i], Stack.TABLEAU)))
				if (card.fitsOn(Solitaire.piles[i]))
					return Solitaire.piles[i];
		// Empty tableau piles are the last choice.
		for (int i = 0; i < 4; i++)
			if (card.pile.index != i && Solitaire.piles[i].isEmpty() && card.fitsOn(Solitaire.piles[i]))
				return Solitaire.piles[i];
		return null;
	}

	@Override
	public final Move findAutoMove() {
		// Foundations are filled in index order, and for each one the tableau and reserve tops are
		// tried before the waste spots and the stock.
		for (int i = 5; i <= 8; i++) {

			final Pile pile = Solitaire.piles[i];
			for (int j = 0; j <= 4; j++) {
				Pile source = Solitaire.piles[j];
				if (source.cards.size() > 0 && source.topCard().fitsOn(pile))
					return new Move(source.topCard(), pile);
			}

			for (int j = 9; j <= 12; j++) {
				Pile source = Solitaire.piles[j];
				// Only the uppermost face-up waste card may go; covered and stock cards stay hidden.
				if (source.cards.size() > 0 && source.topCard().isMovable() && source.topCard().fitsOn(pile))
					return new Move(source.topCard(), pile);
			}
		}

		return null;
	}

	@Override
	public final int scoreMove(ArrayList<Card> cards, int[] fromPile, int[] toPile) {
		// Only the first entries of fromPile and toPile are looked at, and the first matching
		// branch wins. A move from spot 10 to foundation 6 therefore scores 45 rather than 60, and
		// a move that matches no branch scores 0.
		int score = 0;

		// Move sequentially from waste spot to waste spot (bonus points)
		if (fromPile[0] >= 9 && fromPile[0] <= 11 && toPile[0] >= 9 && toPile[0] <= 11)
			score = 45;

			// Move to foundation
		else if ((fromPile[0] < 5 || fromPile[0] == 12) && toPile[0] >= 5 && toPile[0] <= 8)
			score = 60;

			// Move from waste spot to tableau pile (bonus points)
		else if ((fromPile[0] == 9 || fromPile[0] == 10 || fromPile[0] == 11) && toPile[0] < 9)
			score = 45;

			// Move from foundation to tableau (not a good idea)
		else if (toPile[0] < 5 && fromPile[0] >= 5 && fromPile[0] <= 8)
			score = -75;

			// Move within the same pile
		else if (fromPile[0] == toPile[0])
			score = 25;

			// Move from waste spot to the stock (not a good idea)
		else if (fromPile[0] >= 9 && fromPile[0] < 12 && toPile[0] == 12)
			score = -200;

		return score;
	}

	@Override
	public final void autoPlayToFoundation() {
		// Nothing is changed while the auto player is busy.
		if (Solitaire.autoPlayer.busy)
			return;

		ArrayList<Card> newCards;
		ArrayList<Pile> newPiles;
		Card reserveCard;
		Pile tableauPile;

		// Fill empty tableau piles from the reserve
		for (int i = 0; i < 4; i++)
			if (Solitaire.piles[i].isEmpty() && !Solitaire.piles[4].isEmpty()) {
				// Each empty tableau pile takes the reserve's top card, as long as the reserve
				// holds any.
				reserveCard = Solitaire.piles[4].topCard();
				tableauPile = Solitaire.piles[i];

				Solitaire.moveCard(reserveCard, tableauPile, 2);

				ArrayList<Card> movedCards = new ArrayList<Card>();
				ArrayList<Pile> sourcePiles = new ArrayList<Pile>();
				movedCards.add(tableauPile.topCard());
				sourcePiles.add(Solitaire.piles[4]);
				// Each refill is its own history entry with the reserve as source, and the newly
				// exposed reserve card is then turned face up.
				Solitaire.history.push(movedCards, sourcePiles);

				if (!Solitaire.piles[4].isEmpty())
					Solitaire.piles[4].topCard().turnFaceUp();
			}

		// The waste re-spread below applies only in draw-three mode, and only when spots 10 and 11
		// are not both occupied.
		if (!Solitaire.readBool(Solitaire.KEY_DRAW_THREE, Solitaire.DEFAULT_DRAW))
			return;

		if (Solitaire.piles[10].cards.size() != 0 && Solitaire.piles[11].cards.size() != 0)
			return;

		// The waste fan is rebuilt. For example, with P Q on spot 9, R on spot 10 and spot 11
		// empty, R is folded onto spot 9, Q moves to spot 10 and R to spot 11.
		newCards = new ArrayList<Card>();
		newPiles = new ArrayList<Pile>();

		// Pick up first waste pile (offset by 1)
		while (!Solitaire.piles[10].isEmpty()) {
			newCards.add(Solitaire.piles[10].topCard());
			newPiles.add(Solitaire.piles[10]);
			Solitaire.moveCard(Solitaire.piles[10].topCard(), Solitaire.piles[9], 2);
		}

		// Create a new waste pile situation
		if (Solitaire.piles[9].cards.size() > 1) {
			// Pick up top, set card "below top" aside
			Solitaire.moveCard(Solitaire.piles[9].cardBelowTop(), Solitaire.piles[10], 2);
			if (!newCards.contains(Solitaire.piles[10].topCard())) {
				newCards.add(Solitaire.piles[10].topCard());
				newPiles.add(Solitaire.piles[9]);
			}
		}

		if (!Solitaire.piles[9].isEmpty()) {
			// Pick up last card, pile it on wastepile index 11
			Solitaire.moveCard(Solitaire.piles[9].topCard(), Solitaire.piles[11], 2);
			if (!newCards.contains(Solitaire.piles[11].topCard())) {
				newCards.add(Solitaire.piles[11].topCard());
				newPiles.add(Solitaire.piles[9]);
			}
		}

		// Restore order of waste piles; bring top 2 cards to front
		ArrayList<Card> priorWasteCards = new ArrayList<Card>();
		ArrayList<Pile> priorWastePiles = new ArrayList<Pile>();
		for (int i = 0; i < newCards.size(); i++) {
			priorWasteCards.add(newCards.get(newCards.size() - 1 - i));
			priorWastePiles.add(newPiles.get(newCards.size() - 1 - i));
		}

		if (!Solitaire.piles[10].isEmpty())
			Solitaire.piles[10].topCard().view.bringToFront();
		if (!Solitaire.piles[11].isEmpty())
			Solitaire.piles[11].topCard().view.bringToFront();

		// The rebuild is recorded as one reversed history entry, matching the way collectWaste
		// records a draw.
		Solitaire.history.push(priorWasteCards, priorWastePiles);
	}
}
