/*
 * Application subclass that adds nothing to the platform's default behaviour.
 */
package com.valdaren.android.cards.common;

import android.app.Application;

public class App extends Application
{
}
