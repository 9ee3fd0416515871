// Stand-in for the Rong IM client SDK: an IM message (the app reads nothing from it).
package io.rong.imlib.model;

public class Message {
}
