package id.go.briratra.myceisa.utils;

/**
 * Swipe handling for list rows. The 3D search screen, its only user, declares a field of this
 * type and never sets or calls it, so the class has no members.
 */
public class SwipeHelper {
}
