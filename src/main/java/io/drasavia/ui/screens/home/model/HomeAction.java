/*
 * Empty interface with no methods; implementing it only tags a type.
 */
package io.drasavia.ui.screens.home.model;

public interface HomeAction {

    }
