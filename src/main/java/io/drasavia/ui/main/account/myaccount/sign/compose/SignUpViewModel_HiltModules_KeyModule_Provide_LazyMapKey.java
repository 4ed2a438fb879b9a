/*
 * Holds SignUpViewModel's fully qualified class name as a static string key, beside an unassigned
 * field of that type.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose;

public final class SignUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey {

    static SignUpViewModel keepFieldType;
    public static String lazyClassKeyName = "io.drasavia.ui.main.account.myaccount.sign.compose.SignUpViewModel";

}
