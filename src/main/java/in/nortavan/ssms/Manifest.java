/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package in.nortavan.ssms;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="in.nortavan.mschool.permission.C2D_MESSAGE";

    }
}
