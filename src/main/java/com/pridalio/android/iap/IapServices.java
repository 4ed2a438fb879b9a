/*
 * Creates the IapService for the store named in an IapConfiguration. The store code is compared
 * without regard to case against "GG", "ONESTORE" and "GALAXY", and each selects one fully
 * qualified class name. That class's static newService(IapConfiguration) is then found and invoked
 * by reflection. A reflection failure is printed rather than thrown, and any unmatched code or
 * failed load ends in an IllegalArgumentException.
 */
package com.pridalio.android.iap;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pridalio.android.util.Reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class IapServices {

    /**
     * Name of the static factory that each store class must declare with a single IapConfiguration
     * parameter.
     */
    private static final String NEW_SERVICE_METHOD = "newService";

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T extends IapService> T newService(@NonNull IapConfiguration configuration) {
        List<String> typeList = new ArrayList<>();

        String storeCode = configuration.getStoreCode();

        // Calling equalsIgnoreCase on the literal means a null store code simply matches nothing
        // instead of throwing here.
        if ("GG".equalsIgnoreCase(storeCode)) {
            typeList.add("com.pridalio.android.iap.google.GoogleIapService");
        } else if ("ONESTORE".equalsIgnoreCase(storeCode)) {
            typeList.add("com.pridalio.android.iap.onestore.OneStoreIapService");
        } else if ("GALAXY".equalsIgnoreCase(storeCode)) {
            typeList.add("com.pridalio.android.iap.galaxy.GalaxyIapService");
        }

        // The list holds at most one name, so the loop runs zero or one time.
        for (String type : typeList) {
            if (TextUtils.isEmpty(type)) {
                continue;
            }

            try {
                // Store modules are optional, so their services are loaded by reflection
                Method method = Reflect.getMethod(
                        type,
                        NEW_SERVICE_METHOD,
                        IapConfiguration.class
                );

                return (T) Reflect.invokeStatic(method, configuration);
            } catch (ClassNotFoundException exception) {
                exception.printStackTrace();
            } catch (NoSuchMethodException exception) {
                exception.printStackTrace();
            } catch (IllegalAccessException exception) {
                exception.printStackTrace();
            } catch (InvocationTargetException exception) {
                exception.printStackTrace();
            }
        }

        // For example, "APPLE" produces "\"APPLE\" is not supported store code.", and a null code
        // appears as "null".
        throw new IllegalArgumentException("\"" + storeCode  + "\" is not supported store code.");
    }

}
