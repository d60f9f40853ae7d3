// Plain stand-in for the Tencent MID SDK (com.tencent.mid), a host service that cannot be had here; it
// lets the SDK's own MidStorageBase in the tree compile, and records nothing.
package com.tencent.mid.storage;

/**
 * A value kept by a MidStorageBase.
 */
public class StoredEntity {
}
