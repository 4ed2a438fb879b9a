package io.drasavia.datastore;

/**
 * Declares no members, so implementing it requires no methods.
 */
public interface SettingPreferencesRepository {

}
