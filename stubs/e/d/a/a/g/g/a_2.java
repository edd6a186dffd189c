package e.d.a.a.g.g;

import com.raizlabs.android.dbflow.config.h_2;

import e.d.a.a.h.k.m.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for the database library's query run in a transaction: b() finds the saved models of
 * the class for which the condition holds and hands them to the result callback.
 */
public class a_2<T> {
  private final Class<?> a;
  private final Predicate<Object> b;
  private f_2.e_2<T> c;

  public a_2(Class<?> table, Predicate<Object> condition) {
    a = table;
    b = condition;
  }

  public a_2<T> a(f_2.e_2<T> callback) {
    c = callback;
    return this;
  }

  public void b() {
    new f_2<>(this, c).a();
  }

  /** The matching rows. */
  @SuppressWarnings("unchecked")
  public e.d.a.a.g.e.f_2<T> c() {
    List<T> rows = new ArrayList<>();
    for (Object model : h_2.b(a)) {
      if (b.test(model)) {
        rows.add((T) model);
      }
    }
    return new e.d.a.a.g.e.f_2<>(rows);
  }
}
