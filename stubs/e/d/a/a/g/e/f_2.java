package e.d.a.a.g.e;

import java.util.List;

/**
 * Stand-in for the database library's query result: its rows.
 */
public class f_2<T> {
  private final List<T> a;

  public f_2(List<T> rows) {
    a = rows;
  }

  /** The count of rows. */
  public long a() {
    return a.size();
  }

  public T a(long i) {
    return a.get((int) i);
  }
}
