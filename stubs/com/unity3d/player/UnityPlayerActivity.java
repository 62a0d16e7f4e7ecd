// Stand-in for the Unity engine's UnityPlayerActivity: the engine is not here, so the game's
// activity extends a plain Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity
{
}
