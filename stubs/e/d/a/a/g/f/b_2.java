package e.d.a.a.g.f;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for the database library's column property: a public field of the model class.
 */
public class b_2<T> {
  private final Class<?> a;
  private final String b;

  public b_2(Class<?> table, String name) {
    a = table;
    b = name;
  }

  /** The condition "this column equals value". */
  public Predicate<Object> b(T value) {
    return model -> {
      try {
        return Objects.equals(a.getField(b).get(model), value);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    };
  }
}
