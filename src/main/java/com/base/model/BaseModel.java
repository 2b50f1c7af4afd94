package com.base.model;

/**
 * Marker for list and request models that are handed between adapters, dialogs and their hosts.
 */
public interface BaseModel {
}
