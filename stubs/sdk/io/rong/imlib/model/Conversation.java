// Stand-in for the Rong IM client SDK: holder of the conversation type.
package io.rong.imlib.model;

public class Conversation {

	public enum ConversationType {
		PRIVATE
	}
}
