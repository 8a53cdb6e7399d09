/*
 * Declares an empty public class with no members.
 */
package inet.lib.base;

public class Utils {
}
