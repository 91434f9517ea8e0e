package com.classic.solitaire;

public final class Options {

	// How many cards the tap being played picks up.
	public int pickedUp;

	// Only a single card builds on a foundation.
	public boolean canBuild() {
		// pickedUp is zero outside a tap, so hints and auto moves may always build.
		return pickedUp <= 1;
	}
}
