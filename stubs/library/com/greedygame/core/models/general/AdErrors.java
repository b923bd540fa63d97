// Stand-in for the GreedyGame ad error: not the real library; the one reason loads fail here.
package com.greedygame.core.models.general;

public enum AdErrors {
    NO_FILL
}
