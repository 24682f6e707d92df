package ooxml.drawing;

import si.p1_2;

/**
 * Declares no members of its own; it only tags p1_2 subtypes.
 */
public interface MarkerBase extends p1_2 {
}
