package com.jalvaza.bistrocook2;

import android.app.Activity;

/**
 * Common base of the game's screens. They use only what Activity itself offers.
 */
public class BetterActivity extends Activity
{
}
