// Stand-in for Unity's player, which only Unity supplies: it holds the activity the bridges start
// from and records each message sent to Unity. It is not part of the plug-in's jar.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

	// Set by whoever plays Unity's part, as Unity sets it to its own activity.
	public static Activity currentActivity;

	// Each message as {gameObject, methodName, message}, oldest first.
	public static final List<String[]> sentMessages = new ArrayList<>();

	/**
	 * This only records and prints; Unity's delivers it to the game.
	 */
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		System.out.println("UnitySendMessage(" + gameObject + ", " + methodName + ", \"" + message + "\")");
		sentMessages.add(new String[] { gameObject, methodName, message });
	}
}
