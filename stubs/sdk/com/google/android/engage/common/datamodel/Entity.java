// Stand-in for the Google Engage SDK (com.google.android.engage): only what the app calls; nothing leaves the process.
package com.google.android.engage.common.datamodel;

/** Common base of the entities a cluster holds. */
public abstract class Entity {
}
