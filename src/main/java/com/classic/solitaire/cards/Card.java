package com.classic.solitaire.cards;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.classic.solitaire.Solitaire;

public final class Card {

	// Set by the variant's layoutRow from the board's width.
	public static int CARD_WIDTH;
	public static int CARD_GAP;

	// Suits 1 (hearts) and 3 (diamonds) are red.
	public final int rank, suit;
	public final TextView view;
	public Pile pile;
	public boolean faceUp;

	public Card(Context context, int rank, int suit) {
		this.rank = rank;
		this.suit = suit;
		view = new TextView(context);
		// The tag lets onClick find the Card behind a tap.
		view.setTag(this);
		view.setTextColor(isRed() ? 0xFFD00000 : 0xFF000000);
		// Pile.BACK_IMAGE must be loaded by now; every card starts face down.
		turn(false);
	}

	public boolean isRed() {
		return suit % 2 == 1;
	}

	public void turnFaceUp() {
		turn(true);
	}

	// Face up shows rank and suit on a light card, face down the card back and no text.
	public void turn(boolean up) {
		faceUp = up;
		view.setText(up ? toString() : "");
		if (up)
			view.setBackgroundColor(0xFFFFFFF0);
		else
			view.setBackground(new BitmapDrawable(view.getResources(), Pile.BACK_IMAGE));
	}

	public boolean fitsOn(Pile pile) {
		return Solitaire.variant.canDropOn(pile, this);
	}

	public boolean isMovable() {
		// A face-down card is never movable, whatever the variant allows.
		return faceUp && Solitaire.variant.canPickUp(this);
	}

	@Override
	public String toString() {
		// rank must be 1 to 13 and suit 0 to 3, or the lookups throw; rank 10, suit 3 gives 10♦.
		return "A,2,3,4,5,6,7,8,9,10,J,Q,K".split(",")[rank - 1] + "♠♥♣♦".charAt(suit);
	}
}
