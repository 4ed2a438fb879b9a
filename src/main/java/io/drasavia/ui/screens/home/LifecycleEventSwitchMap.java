/*
 * Builds static lookup tables that turn enum ordinals into small case numbers for switch
 * statements. In the published Lifecycle.Event table only ON_RESUME maps to 1, and every other
 * event stays 0. Each assignment sits in its own try block, so a constant missing at runtime
 * leaves its slot 0 instead of failing class initialization.
 */
package io.drasavia.ui.screens.home;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {
   public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

   static {
      int[] lifecycleEvents = new int[Lifecycle.Event.values().length];
      try {
         lifecycleEvents[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$androidx$lifecycle$Lifecycle$Event = lifecycleEvents;
      // Fills positions 0 to 6 with 1 to 7, using fixed positions instead of ordinal().
      // HomeScreenState needs at least seven constants, because an ArrayIndexOutOfBoundsException
      // is not caught by these NoSuchFieldError handlers.
      int[] screenStates = new int[HomeScreenState.values().length];
      try {
         screenStates[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         HomeScreenState state = HomeScreenState.CHECK_TUTORIAL;
         screenStates[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         HomeScreenState state = HomeScreenState.CHECK_TUTORIAL;
         screenStates[2] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         HomeScreenState state = HomeScreenState.CHECK_TUTORIAL;
         screenStates[3] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         HomeScreenState state = HomeScreenState.CHECK_TUTORIAL;
         screenStates[4] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         HomeScreenState state = HomeScreenState.CHECK_TUTORIAL;
         screenStates[5] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         HomeScreenState state = HomeScreenState.CHECK_TUTORIAL;
         screenStates[6] = 7;
      } catch (NoSuchFieldError e) {}
   }
}
