package unnamed;

import java.lang.reflect.Field;

/** The View.mViewFlags field, looked up once by reflection. */
public class ViewCompatBase {
    /**
     * Static and unguarded: one value for the whole process, shared by every caller.
     */
    public static boolean flagsFieldFetched;
    public static Field viewFlagsField;
}
