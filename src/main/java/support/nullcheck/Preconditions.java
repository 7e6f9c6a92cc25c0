/*
 * Offers a null check that throws NullPointerException with the given message and otherwise
 * returns the argument.
 */
package support.nullcheck;

public final class Preconditions {

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }

        return obj;
    }

    private Preconditions() {
        // Thrown so that even reflective construction fails.
        throw new AssertionError("No instances.");
    }
}
