/*
 * Holds one static MultiRoleHolder, built with argument 13 at class initialization.
 */
package util.logs;

import app.network.MultiRoleHolder;

public abstract class ConstantHolder {
    public static final MultiRoleHolder pool = new MultiRoleHolder(13);
}
