// Stand-in for the Rong IM kit SDK: the kit context the input providers are built with.
package io.rong.imkit;

public class RongContext {

	private static final RongContext instance = new RongContext();

	public static RongContext getInstance() {
		return instance;
	}
}
