package e.d.a.a.h.k.m;

import e.d.a.a.g.g.a_2;

/**
 * Stand-in for the database library's transaction: runs a query and hands its result on.
 */
public class f_2<T> {
  private final a_2<T> a;
  private final e_2<T> b;

  public f_2(a_2<T> query, e_2<T> callback) {
    a = query;
    b = callback;
  }

  public void a() {
    b.a(this, a.c());
  }

  /** Gets a query's result. */
  public interface e_2<T> {
    void a(f_2<T> transaction, e.d.a.a.g.e.f_2<T> result);
  }
}
