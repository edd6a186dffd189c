/*
 * Holds one stored row: the record id, its scope, a type tag and the record's full JSON text.
 */
package host.exp.exponent.storage;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class RecordEntity extends BaseModel {

  public String recordId;

  public String scopeId;

  public String type;

  public String json;
}
