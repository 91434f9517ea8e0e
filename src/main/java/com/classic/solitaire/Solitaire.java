package com.classic.solitaire;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.classic.solitaire.cards.Card;
import com.classic.solitaire.cards.Move;
import com.classic.solitaire.cards.Pile;
import com.classic.solitaire.variant.BaseVariant;
import com.classic.solitaire.variant.GameVariant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Solitaire extends Activity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

	public static final String KEY_RANK = "rank", KEY_DRAW = "draw", KEY_DRAW_THREE = "drawThree";
	// The player's draw setting: 1 draws three cards from the stock, 0 draws one.
	public static final int DEFAULT_DRAW = 1;
	private static final String KEY_SCORE = "score", KEY_CARD = "card";
	public static final int NEW_GAME = 1, UNDO = 2, HINT = 3, DRAW_THREE = 4;

	public static Pile[] piles;
	public static Card[] deck;
	public static BaseVariant variant;
	public static History history;
	public static Options options;
	public static Locks locks;
	public static AutoPlayer autoPlayer;
	public static int score;
	private static SharedPreferences preferences;

	private RelativeLayout board;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = getPreferences(MODE_PRIVATE);
		// The bitmaps come first: Pile's constructor shows EMPTY_IMAGE and Card's shows
		// BACK_IMAGE.
		Pile.EMPTY_IMAGE = image(R.drawable.empty);
		Pile.BACK_IMAGE = image(R.drawable.back);
		Pile.DEFAULT_IMAGE = image(R.drawable.foundation);
		Pile.RANK_2 = image(R.drawable.rank_2);
		Pile.RANK_3 = image(R.drawable.rank_3);
		Pile.RANK_4 = image(R.drawable.rank_4);
		Pile.RANK_5 = image(R.drawable.rank_5);
		Pile.RANK_6 = image(R.drawable.rank_6);
		Pile.RANK_7 = image(R.drawable.rank_7);
		Pile.RANK_8 = image(R.drawable.rank_8);
		Pile.RANK_9 = image(R.drawable.rank_9);
		Pile.RANK_10 = image(R.drawable.rank_10);
		Pile.RANK_11 = image(R.drawable.rank_11);
		Pile.RANK_12 = image(R.drawable.rank_12);
		Pile.RANK_13 = image(R.drawable.rank_13);

		board = new RelativeLayout(this);
		setContentView(board);
		// The variant is made before the piles are filled, the stock is asked for and deckCount is
		// read.
		variant = new GameVariant();
		for (int i = 0; i < piles.length; i++) {
			piles[i] = new Pile(i, new ImageView(this));
			board.addView(piles[i].view);
		}
		variant.stock().view.setOnClickListener(this);
		deck = new Card[52 * variant.deckCount];
		for (int i = 0; i < deck.length; i++) {
			// Rank 1 to 13 and suit 0 to 3 repeat every 52 cards; deck[17] is rank 5, suit 1.
			deck[i] = new Card(this, i % 13 + 1, i / 13 % 4);
			deck[i].view.setOnClickListener(this);
			board.addView(deck[i].view);
		}
		history = new History();
		options = new Options();
		locks = new Locks();
		autoPlayer = new AutoPlayer();
		score = 0;
		// Puts the whole deck in the stock unrecorded; dealing waits until the board has its size.
		gather();
		board.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	private Bitmap image(int id) {
		return BitmapFactory.decodeResource(getResources(), id);
	}

	// Once the board has its size, the piles are laid out and the saved game comes back, or a new
	// one is dealt.
	@Override
	public void onGlobalLayout() {
		// Removed first, so the layout and the deal run only once.
		board.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		variant.layoutBoard(board);
		// A saved card code is never negative, so -1 for card 0 means there is no saved game.
		if (loadInt(KEY_CARD + 0, -1) < 0)
			variant.dealCards();
		else
			restore();
		showScore();
	}

	// Each card is saved as ((pile * 64) + place in the pile) * 2 + 1 when face up.
	@Override
	protected void onPause() {
		super.onPause();
		variant.saveState();
		// Pile 4, place 12, face up gives (4 * 64 + 12) * 2 + 1 = 537. A place decodes only while
		// it is below 64.
		for (int i = 0; i < deck.length; i++)
			saveInt(KEY_CARD + i, (deck[i].pile.index * 64 + deck[i].pile.cards.indexOf(deck[i])) * 2 + (deck[i].faceUp ? 1 : 0));
		saveInt(KEY_SCORE, score);
	}

	private void restore() {
		int[] saved = new int[deck.length];
		for (int i = 0; i < deck.length; i++)
			saved[i] = loadInt(KEY_CARD + i, 0);
		// Cards are added place by place from the bottom, so each pile comes back in its saved
		// order. For 537, 537 >> 7 is pile 4 and (537 >> 1) % 64 is place 12.
		for (int place = 0; place < deck.length; place++)
			for (int i = 0; i < deck.length; i++)
				if ((saved[i] >> 1) % 64 == place) {
					// Unrecorded, so a restore adds no undo entry and no score.
					moveCard(deck[i], piles[saved[i] >> 7], 2);
					if (saved[i] % 2 == 1)
						deck[i].turnFaceUp();
				}
		score = loadInt(KEY_SCORE, 0);
	}

	// Every card goes back to the stock, face down and shuffled.
	private void gather() {
		ArrayList<Card> cards = new ArrayList<Card>(Arrays.asList(deck));
		Collections.shuffle(cards);
		moveCards(cards, variant.stock(), 2);
	}

	private void showScore() {
		setTitle("Score: " + score);
	}

	// A tap on the stock draws from it, or recycles the waste when it is empty; a tap on a movable
	// card moves it and the cards above it to the variant's target pile.
	@Override
	public void onClick(View view) {
		Object tapped = view.getTag();
		// Only the stock's view has a pile listener, so any other tag is a Card.
		if (tapped instanceof Pile || ((Card) tapped).pile == variant.stock())
			variant.collectWaste();
		else if (!play((Card) tapped))
			return;

		// Runs after the tap's move or draw. The full auto player runs only once the variant says
		// the end is reached.
		variant.autoPlayToFoundation();
		if (variant.hasReachedEnd())
			autoPlayer.run();
		if (variant.isGameWon())
			Toast.makeText(this, "Game won!", Toast.LENGTH_LONG).show();
		showScore();
	}

	private boolean play(Card card) {
		if (!card.isMovable())
			return false;
		// The card moves together with every card above it.
		ArrayList<Card> cards = new ArrayList<Card>(card.pile.cards.subList(card.pile.cards.indexOf(card), card.pile.cards.size()));
		// Set only around findTargetPile, so Options.canBuild can keep a picked-up stack off the
		// foundations. It is reset so later queries see no stack.
		options.pickedUp = cards.size();
		Pile target = variant.findTargetPile(card);
		options.pickedUp = 0;
		if (target != null)
			moveCards(cards, target, 1);
		return target != null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, NEW_GAME, 0, "New game");
		menu.add(0, UNDO, 0, "Undo");
		menu.add(0, HINT, 0, "Hint");
		menu.add(0, DRAW_THREE, 0, "Draw three").setCheckable(true);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(DRAW_THREE).setChecked(readBool(KEY_DRAW, DEFAULT_DRAW));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case NEW_GAME:
			gather();
			// A new History drops every undo entry of the old game.
			history = new History();
			locks.clear();
			score = 0;
			variant.dealCards();
			break;
		case UNDO:
			history.undo();
			break;
		case HINT:
			// The hinted card is locked, so the next hint offers another move.
			Move move = variant.findHint();
			if (move == null) {
				// Clearing the locks lets the next hint start over.
				locks.clear();
				Toast.makeText(this, "No move left", Toast.LENGTH_SHORT).show();
			} else {
				locks.lock(move.card);
				Toast.makeText(this, move.card + " can go to pile " + move.pile.index, Toast.LENGTH_SHORT).show();
			}
			break;
		case DRAW_THREE:
			// Takes effect at the next deal, which copies it for the running game.
			saveInt(KEY_DRAW, readBool(KEY_DRAW, DEFAULT_DRAW) ? 0 : 1);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		showScore();
		return true;
	}

	public static void saveInt(String key, int value) {
		// apply updates the in-memory values at once and writes to disk in the background, so
		// loadInt sees the new value right away.
		preferences.edit().putInt(key, value).apply();
	}

	public static int loadInt(String key, int def) {
		return preferences.getInt(key, def);
	}

	public static boolean readBool(String key, int def) {
		// Any non-zero value reads as true.
		return loadInt(key, def) != 0;
	}

	public static void moveCard(Card card, Pile pile) {
		moveCard(card, pile, 1);
	}

	public static void moveCard(Card card, Pile pile, int mode) {
		moveCards(new ArrayList<Card>(Arrays.asList(card)), pile, mode);
	}

	// Each card goes on top of pile, face down when that is the stock. Mode 2 records nothing,
	// mode 3 records the move with the cards in reverse, and any other mode in the given order.
	public static void moveCards(ArrayList<Card> cards, Pile pile, int mode) {
		ArrayList<Card> moved = new ArrayList<Card>();
		ArrayList<Pile> origins = new ArrayList<Pile>();
		for (Card card : cards) {
			// Mode 3 inserts each card at the front, so the entry lists the cards last to first.
			int at = mode == 3 ? 0 : moved.size();
			moved.add(at, card);
			// The origin is taken before the card leaves it; it is null for a card never placed.
			origins.add(at, card.pile);
			if (card.pile != null)
				card.pile.cards.remove(card);
			card.pile = pile;
			// The card is added before place, which reads its index for the fan offset.
			pile.cards.add(card);
			if (pile == variant.stock())
				card.turn(false);
			pile.place(card);
			// Cards come to the front in move order, so the newest card draws on top.
			card.view.bringToFront();
		}
		// History keeps these lists, so each call builds fresh ones. An empty move is not kept.
		if (mode != 2)
			history.push(moved, origins);
	}
}
