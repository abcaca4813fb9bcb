/*
 * A point tied to an owning Bubble; copy and clone make a shallow field copy through Object.clone,
 * so every copy keeps the same owner.
 */
package com.game.bubbleland;

class CloneablePoint implements Cloneable {
	final Bubble owner;
	float x;
	float y;

	CloneablePoint(Bubble owner) {
		this.owner = owner;
	}

	public CloneablePoint copy() {
		CloneablePoint t = null;
		try {
			t = (CloneablePoint) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return t;
	}

	@Override
	public Object clone() {
		return copy();
	}

}
