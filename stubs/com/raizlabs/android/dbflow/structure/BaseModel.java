package com.raizlabs.android.dbflow.structure;

/**
 * Stand-in for the database library's model base class; models are saved through
 * com.raizlabs.android.dbflow.config.FlowManager.
 */
public abstract class BaseModel {
}
