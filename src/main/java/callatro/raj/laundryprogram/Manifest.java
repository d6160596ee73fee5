/*
 * Holds one permission name as a string constant, nested under permission.
 */
package callatro.raj.laundryprogram;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="callatro.raj.laundryprogram.permission.C2D_MESSAGE";
    }
}
