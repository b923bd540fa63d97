package app.base;

/**
 * Adds no members of its own; everything it has comes from qa.a.
 */
public class AppBase extends qa.a {
}
