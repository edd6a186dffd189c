package host.exp.exponent.storage;

import e.d.a.a.g.f.b_2;

/**
 * The columns of RecordEntity that queries name.
 */
public final class RecordEntityTable {

  public static final b_2<String> recordId = new b_2<>(RecordEntity.class, "recordId");
}
