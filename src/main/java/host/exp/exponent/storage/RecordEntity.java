package host.exp.exponent.storage;

/**
 * One stored record; recordId is looked up by RecordStore.load.
 */
public class RecordEntity extends e.d.a.a.h.a_2 {

  public String recordId;

  public String scopeId;

  public String type;

  public String json;
}
