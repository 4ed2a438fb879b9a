/*
 * Keeps one of three kinds of state, depending on which constructor ran: parsed "legacy" and
 * "feature" exclusion sections from JSON settings, a by-name cache of loggers that all share one
 * queue, or an ordered rule list for a target class that RuleSet reads. The members cast store and
 * source to the types their mode sets. So getLogger needs an instance from the no-argument
 * constructor, addRule needs one from the Class constructor, and any other instance makes the cast
 * throw ClassCastException.
 */
package app.settings;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.ILoggerFactory;

import q2.ExclusionConfig;

public final class LoggerRegistry implements ILoggerFactory {
    // Depending on the constructor, store is a map of exclusion configs,
    // a queue handed to created loggers, or a list of rules.
    public final java.io.Serializable store;
    public final Object source;
    public boolean optionalPolicyEnabled;

    /**
     * Only settings.ToastCore is required: getJSONObject throws JSONException if either level is
     * missing, while absent sections inside it just yield empty configs.
     */
    public LoggerRegistry(JSONObject settings) throws JSONException {
        store = new HashMap<>();
        this.source = settings;
        JSONObject core = settings.getJSONObject("settings").getJSONObject("ToastCore");
        ExclusionConfig legacyD = parseExclusions(core, "legacy");
        ExclusionConfig featureD = parseExclusions(core, "feature");
        ((Map<String, ExclusionConfig>) store).put("legacy", legacyD);
        ((Map<String, ExclusionConfig>) store).put("feature", featureD);
        // A missing key leaves the policy off.
        optionalPolicyEnabled = core.optBoolean("enableOptionalPolicy", false);
    }

    /**
     * source caches loggers by name for getLogger, and store is the one queue every created logger
     * receives.
     */
    public LoggerRegistry() {
        source = new HashMap<String, org.slf4j.helpers.a_2>();
        store = new LinkedBlockingQueue<>();
        optionalPolicyEnabled = false;
    }

    public LoggerRegistry(Class<?> aClass) {
        this.source = aClass;
        this.store = new ArrayList();
        this.optionalPolicyEnabled = false;
    }

    /**
     * Each of the three arrays is optional. Blank entries are dropped, and an entry getString
     * rejects is printed and skipped without stopping the loop, so ["A", ""] under excludeTypes
     * adds only "A". A missing section returns the new config untouched.
     */
    public static ExclusionConfig parseExclusions(JSONObject root, String section) {
        JSONObject o = root.optJSONObject(section);
        ExclusionConfig d = new ExclusionConfig();
        if (o != null) {
            JSONArray a1 = o.optJSONArray("excludeTypes");
            if (a1 != null) {
                for (int i = 0; i < a1.length(); i++) {
                    try {
                        String name = a1.getString(i);
                        if (!TextUtils.isEmpty(name)) {
                            d.excludeTypes.add(name);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            JSONArray a2 = o.optJSONArray("excludeGroups");
            if (a2 != null) {
                for (int i = 0; i < a2.length(); i++) {
                    try {
                        String g = a2.getString(i);
                        if (!TextUtils.isEmpty(g)) {
                            d.excludeGroups.add(g);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            JSONArray a3 = o.optJSONArray("excludeFields");
            if (a3 != null) {
                for (int i = 0; i < a3.length(); i++) {
                    try {
                        String f = a3.getString(i);
                        if (!TextUtils.isEmpty(f)) {
                            d.excludeFields.add(f);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // enable defaults to false and is only read when the section exists.
            d.enabled = o.optBoolean("enable", false);
        }
        return d;
    }

    /**
     * Rules run in the order added here, because RuleSet.applyRules walks this list in order.
     */
    public void addRule(org.junit.internal.runners.rules.a_2 rule) {
        ((List<org.junit.internal.runners.rules.a_2>) store).add(rule);
    }

    /**
     * Synchronized so that concurrent first calls for one name create a single logger.
     * optionalPolicyEnabled is read only at creation, so changing it later affects only names not
     * yet requested.
     */
    @Override
    public synchronized r5.BaseLogger getLogger(String name) {
        org.slf4j.helpers.a_2 logger = ((Map<String, org.slf4j.helpers.a_2>) source).get(name);
        if (logger == null) {
            logger = new org.slf4j.helpers.a_2(name, (LinkedBlockingQueue) store, optionalPolicyEnabled);
            ((Map<String, org.slf4j.helpers.a_2>) source).put(name, logger);
        }
        return logger;
    }
}
