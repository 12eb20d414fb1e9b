/*
 * Type with no members, shared by the org and position records that the context caches.
 */
package com.lc.ibps.api.base.model;

public interface PartyEntity {
}
