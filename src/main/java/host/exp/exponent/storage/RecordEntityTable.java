package host.exp.exponent.storage;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * The columns of RecordEntity that queries name.
 */
public final class RecordEntityTable {

  /**
   * The name must match RecordEntity's recordId column.
   */
  public static final Property<String> recordId = new Property<>(RecordEntity.class, "recordId");
}
