// Stand-in for the GreedyGame ad error: not the real library; the one reason loads fail here.
package q8;

public enum a {
    NO_FILL
}
