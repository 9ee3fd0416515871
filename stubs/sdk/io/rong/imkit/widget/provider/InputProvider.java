// Stand-in for the Rong IM kit SDK: holder of the extra input option type of the chat screen.
package io.rong.imkit.widget.provider;

public abstract class InputProvider {

	/** An extra input option (image, camera) of a conversation. */
	public abstract static class ExtendProvider {
	}
}
