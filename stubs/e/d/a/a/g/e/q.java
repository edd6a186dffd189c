package e.d.a.a.g.e;

import java.util.function.Predicate;

import e.d.a.a.g.g.a_2;

/**
 * Stand-in for the database library's select query: from a model class, where a condition holds.
 */
public class q {
  private Class<?> a;
  private Predicate<Object> b = model -> true;

  public static q a() {
    return new q();
  }

  public q a(Class<?> table) {
    a = table;
    return this;
  }

  public q a(Predicate<Object> condition) {
    b = condition;
    return this;
  }

  /** The query, to run with a result callback. */
  public <T> a_2<T> h() {
    return new a_2<>(a, b);
  }
}
