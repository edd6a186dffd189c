package e.d.a.a.h;

/**
 * Stand-in for the database library's model base class; models are saved through
 * com.raizlabs.android.dbflow.config.h_2.
 */
public abstract class a_2 {
}
